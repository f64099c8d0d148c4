/*
 * Supplies the pager pages: position 0 is the call log, 1 the contacts, and any other position
 * another call log; totalTabs alone sets how many pages exist.
 */
package com.bm.smarthome.ui.voip

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ViewPagerAdapter(
    private val totalTabs: Int,
    fragmentManager: FragmentManager
) :
    FragmentPagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> CallLogFragment()
            1 -> ContactsFragment()
            else -> CallLogFragment()
        }
    }

    override fun getCount(): Int {
        return totalTabs
    }
}
