/*
 * Empty activity that only inherits BaseActivity's login, analytics and application access.
 */
package com.android.beikejinfu;

public class CPXQDetail extends BaseActivity {}
