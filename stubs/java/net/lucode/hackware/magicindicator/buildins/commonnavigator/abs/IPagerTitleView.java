// Stand-in for the library MagicIndicator (net.lucode.hackware.magicindicator): one title of the strip. Leave and
// enter percents go from 0 (fully selected look) to 1 (fully normal look) and the reverse.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
