// Stand-in for MagicIndicator's IPagerIndicator (not served): a view drawn under the titles; the
// navigator adds it when it is a View.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
}
