/*
 * Extension helpers for the UI layer. They bind a fixed list of fragments to a ViewPager or
 * ViewPager2, show short or long toasts, convert between dp and px using the screen density, and
 * format seconds or byte counts as text; the @JvmName wrappers give Java callers plain static
 * versions of these calls.
 */
package com.zaldatia.jzs.base.baseview

import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.zaldatia.jzs.MyApplication

fun ViewPager2.bindFragment(fm: FragmentManager, lifecycle: Lifecycle, fragments: List<Fragment>): ViewPager2 {
    // Keeps every page except the current one alive, so 4 fragments give 3; coerceAtLeast(1) keeps
    // a single fragment from producing 0, which ViewPager2 rejects.
    this.offscreenPageLimit = (fragments.size - 1).coerceAtLeast(1)
    adapter = object : androidx.viewpager2.adapter.FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount() = fragments.size

        override fun createFragment(position: Int) = fragments[position]

    }
    return this
}

@JvmName("bindFragmentTo")
fun bindFragment(vp: ViewPager2, fm: FragmentManager, lifecycle: Lifecycle, fragments: List<Fragment>): ViewPager2 =
    vp.bindFragment(fm, lifecycle, fragments)

fun ViewPager.bindFragment(fm: FragmentManager, fragments: List<Fragment>): ViewPager {
    // This version has no lower bound; ViewPager itself raises any value below 1 to 1.
    this.offscreenPageLimit = fragments.size - 1
    adapter = object : androidx.fragment.app.FragmentPagerAdapter(fm) {
        override fun getCount() = fragments.size

        override fun getItem(position: Int) = fragments[position]

    }
    return this
}


/**
 * 扩展函数 调用系统提示
 * @param content
 */
fun Fragment.showToast(content: String):Toast {
    val toast = Toast.makeText(activity?.applicationContext, content, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}
/**
 * 调用系统提示（任何地方可调用）
 * @param content
 */
fun Context.showToast(content: String):Toast {
    // The receiver is ignored and the toast is always built from MyApplication.context, so any
    // Context can call it.
    val toast = Toast.makeText(MyApplication.context, content, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}
@JvmName("showToastIn")
fun showToast(context: Context, content: String): Toast = context.showToast(content)

/**
 *调用系统提示，长时显示 （任何地方可调用）
 * @param content
 */
fun Context.showCenterToast(content: String):Toast {
    // Nothing here sets a gravity; the only difference from showToast is LENGTH_LONG.
    val toast = Toast.makeText(MyApplication.context!!.applicationContext, content, Toast.LENGTH_LONG)
    toast.show()
    return toast
}
@JvmName("showCenterToastIn")
fun showCenterToast(context: Context, content: String): Toast = context.showCenterToast(content)

/**
 * dp转像素
 *
 * @param dipValue
 * @return
 */
fun View.dip2px(dipValue: Float): Int {
    val scale = resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest value, so 10 dp at density 2.75 gives
    // 27.5 + 0.5, which is 28 px.
    return (dipValue * scale + 0.5f).toInt()
}
/**
 * 像素转dp
 *
 * @param pxValue
 * @return
 */
fun View.px2dip(pxValue: Float): Int {
    val scale = resources.displayMetrics.density
    return (pxValue / scale + 0.5f).toInt()
}
/**
 * 歌曲时长格式化
 *
 * @param duration
 * @return
 */
fun durationFormat(duration:Long?):String{
    var mString = ""
    // The !! throws on null. Minutes and seconds below 10 each get a leading zero, so 125 gives 2
    // and 5, printed as 02' 05''.
    val minute = duration!!/60
    val second = duration%60
    mString = if(minute <= 9){
        if(second <= 9)"0$minute' 0$second''" else "0$minute' $second''"
    }else{
        if(second <= 9)"$minute' 0$second''" else "$minute' $second''"
    }
    return mString
}
/**
 * 数据大小格式化
 *
 * @param total
 * @return
 */
fun Context.dataFormat(total:Long):String{
    // The bytes are first reduced to whole KB. Under 512 KB the KB count is shown; otherwise MB
    // rounded to two decimals, so 3,000,000 bytes gives 2929 KB, which prints as 2.86 MB.
    val totalf = (total/1024).toInt()
    return  if ( totalf < 512){
        totalf.toString()+" KB"
    } else {
        ((Math.round(totalf/1024.0*100))/100.0).toString()+" MB"
    }
}
