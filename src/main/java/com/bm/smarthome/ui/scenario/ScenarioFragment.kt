/*
 * Hosts a two-tab pager of ChildScenarioFragment pages on the scenario screen. onCreateView
 * inflates the view binding. onViewCreated sets the pager adapter, links tab titles to pages
 * through TabLayoutMediator and, on every page selection, asks the shown page to refresh through
 * forceUpdate. Each page learns which tab it is from the ARG_OBJECT integer in its arguments. The
 * binding is valid only between onCreateView and onDestroyView, which clears it.
 */
package com.bm.smarthome.ui.scenario

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bm.smarthome.R
import com.bm.smarthome.databinding.FragmentScenarioBinding
import com.google.android.material.tabs.TabLayoutMediator

class ScenarioFragment:Fragment() {

    private var _binding: FragmentScenarioBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentScenarioBinding.inflate(inflater, container, false)
        val root: RelativeLayout = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because the adapter is built from this fragment, the pages are child fragments held in
        // childFragmentManager, which the page callback below searches.
        val pagerAdapter = ScenarioPagerAdapter(this)
        binding.pager.adapter = pagerAdapter

        // Position 0 gets the scenario title and every other position gets the logic title.
        TabLayoutMediator(binding.tabLayout, binding.pager){ tab, position ->
            tab.text = getString( if(position == 0) R.string.scenario_scenario_tab_title else R.string.scenario_logic_tab_title)
        }.attach()


        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // FragmentStateAdapter tags each page "f" plus its item id, which equals the
                    // position here because getItemId is not overridden.
                    val pageFragment = childFragmentManager
                        .findFragmentByTag("f$position")

                    // The lookup is null when the page has not been created yet; the cast holds
                    // because createFragment only makes ChildScenarioFragment.
                    if (pageFragment != null) {
                        (pageFragment as ChildScenarioFragment).forceUpdate()
                    }
                }
            })
    }



    class ScenarioPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 2
        override fun createFragment(position: Int): Fragment {
            // Return a NEW fragment instance in createFragment(int)
            val fragment = ChildScenarioFragment()
            fragment.arguments = Bundle().apply {
                // Our object is just an integer :-P
                putInt("ARG_OBJECT", position)
            }
            return fragment
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
