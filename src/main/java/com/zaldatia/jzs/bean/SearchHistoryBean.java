/*
 * Serializable type with no fields or methods; its instances carry no data.
 */
package com.zaldatia.jzs.bean;

import java.io.Serializable;

public class SearchHistoryBean implements Serializable {
}
