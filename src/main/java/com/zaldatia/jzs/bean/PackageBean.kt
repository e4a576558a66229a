/*
 * Holds one package with its id, name, count, content and price.
 */
package com.zaldatia.jzs.bean

import java.io.Serializable

/**
 * Implements Serializable for Java serialization; price is the only mutable property.
 */
data class PackageBean(
    val id: Int,
    val name: String,
    val num: Int,
    val content: String,
    var price: String
) : Serializable
