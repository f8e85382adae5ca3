/*
 * Common base that makes its subclasses Serializable and shares a log tag and a charset name.
 */
package com.android.beikejinfu.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
	public static final String  TAG = "beikejinfu";
	public static final String  CHARSET = "UTF-8";
	private static final long serialVersionUID = 1L;
}
