/*
 * Declares a plain RecyclerView.ViewHolder that only wraps an item view.
 */
package com.zaldatia.jzs.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
