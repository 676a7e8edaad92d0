// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by the registry: what a MagicIndicator hosts.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /** Rebuilds the tabs from the adapter, e.g. after titles changed. */
    void notifyDataSetChanged();
}
