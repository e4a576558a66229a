/*
 * Declares a Serializable type with no fields or methods of its own.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class TongZhiUpdateBean implements Serializable {

}
