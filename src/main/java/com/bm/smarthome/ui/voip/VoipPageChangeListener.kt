/*
 * Moves the selected tab to match each ViewPager page change.
 */
package com.bm.smarthome.ui.voip

import com.google.android.material.tabs.TabLayout

class VoipPageChangeListener(layout: TabLayout) :
    TabLayout.TabLayoutOnPageChangeListener(layout) {
}
