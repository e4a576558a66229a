package com.zaldatia.jzs.model

/**
 * LeaveMessagePresenter makes this lazily and calls nothing on it yet.
 */
class LeaveMessageModel
