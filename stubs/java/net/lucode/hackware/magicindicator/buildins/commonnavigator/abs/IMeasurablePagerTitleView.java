// Stand-in for the library MagicIndicator (net.lucode.hackware.magicindicator): a title that tells where its text is,
// so a wrap-content indicator can match the text width.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
