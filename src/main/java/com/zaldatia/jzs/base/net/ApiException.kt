/*
 * A runtime exception that carries a numeric code, stored in both code and codes, together with
 * its message text.
 */
package com.zaldatia.jzs.base.net

class ApiException : RuntimeException {
    var code: Int
    var messages: String
    var codes: Int

    constructor(code: Int, message: String) : super(message, Throwable()) {
        this.code = code
        this.messages = message
        this.codes = code
    }
}
