/*
 * Inflates a layout resource with this group's context and layout params but does not attach it,
 * as list item views require.
 */
@file:JvmName("a_2")

package com.chad.library.adapter.base.h

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View = LayoutInflater.from(context).inflate(layoutResId, this, false)
