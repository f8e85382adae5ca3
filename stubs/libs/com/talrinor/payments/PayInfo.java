// Stand-in for the com.talrinor payment SDK's PayInfo: holds nothing; no payment is made through it.
package com.talrinor.payments;

public class PayInfo {
}
