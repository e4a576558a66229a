// Stand-in for the library Banner 1.4.x (com.youth.banner): told which page of a Banner was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
