// Stand-in for ShowcaseView 4.x's com.espian.showcaseview.OnShowcaseEventListener (not served).
package com.espian.showcaseview;

public interface OnShowcaseEventListener {
    void onShowcaseViewHide(ShowcaseView showcaseView);

    void onShowcaseViewDidHide(ShowcaseView showcaseView);

    void onShowcaseViewShow(ShowcaseView showcaseView);

    void onHoleClick(ShowcaseView showcaseView);
}
