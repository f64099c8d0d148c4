/*
 * Shows and edits the items of the scenario named by the scenarioId navigation argument, as a
 * vertical list. The configType argument only picks the header texts. The fragment observes the
 * view model's item LiveData before asking it to load the items. Add, edit and delete actions go
 * to the view model, and the list changes only when that LiveData emits.
 */
package com.bm.smarthome.ui.scenario

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.bm.smarthome.R
import com.bm.smarthome.databinding.FragmentScenarioItemBinding
import com.bm.smarthome.db.ScenarioItem
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScenarioItemFragment : Fragment(), OnScenarioItemClickListener {
    private var _binding: FragmentScenarioItemBinding? = null
    /**
     * Created once for each fragment instance, so its items outlive a destroyed view. The observer
     * below reconciles them against each emission instead of replacing them.
     */
    val adapter = ScenarioItemAdapter()
    private val viewModel by viewModel<ScenarioViewModel>()
    var scenarioId = 0

    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!
    private val args by navArgs<ScenarioItemFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentScenarioItemBinding.inflate(
            inflater, container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scenarioId = args.scenarioId
        // Only 0, 1 and 2 set the header; any other value leaves both texts as inflated from the
        // layout.
        when (args.configType) {
            0 -> {
                binding.scenarioItemFragmentParent.text = getString(R.string.scenario)
                binding.scenarioItemFragmentTitle.text = "Config Scenario"
            }

            1 -> {
                binding.scenarioItemFragmentParent.text =
                    getString(R.string.scenario_logic_tab_title)
                binding.scenarioItemFragmentTitle.text = "Config Logic"
            }

            2 -> {
                binding.scenarioItemFragmentParent.text = getString(R.string.security)
                binding.scenarioItemFragmentTitle.text = "Config Security"
            }
        }
        binding.scenarioItemFragmentBackButton.setOnClickListener {
            findNavController().popBackStack()
        }
        // Sync the adapter with the latest list: drop missing items, add new ones, update changed ones.
        // Missing items are removed from the last one up, so the indices still to come stay valid.
        viewModel.scenarioItemLiveData.observe(viewLifecycleOwner) {
            // withIndex runs before reversed, so each index is still the item's position in the
            // adapter's current list.
            adapter.items.withIndex().reversed().forEach { (index, shownItem) ->
                if (it.none { newItem -> newItem.id == shownItem.id }) {
                    adapter.removeItem(index)
                }
            }
            it.forEach { item ->
                if (adapter.items.any { it.id == item.id }) {
                    // Matching is by id, and a shown item is replaced only when it differs by
                    // equals, so unchanged items cause no adapter update. If several shown items
                    // share the id, each differing one triggers an update.
                    adapter.items.filter { it.id == item.id }.forEach {
                        if (it != item) {
                            adapter.updateItem(item)
                        }
                    }
                } else {
                    adapter.addItem(item)
                }
            }
        }
        // Requested after the observer is registered, so the loaded list goes through the sync
        // logic above.
        viewModel.getScenarioItems(scenarioId)
        binding.recyclerView.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        binding.recyclerView.adapter = adapter
        adapter.listener = this
        viewModel.getScenarios()
        binding.add.setOnClickListener {
            // Inside apply, a bare scenarioId names the new item's property, so the fragment's
            // value needs the this@ScenarioItemFragment qualifier.
            val scenarioItem = ScenarioItem().apply { scenarioId = this@ScenarioItemFragment.scenarioId }
            viewModel.addScenarioItem(scenarioItem)
        }
    }

    override fun onScenarioItemEditClick(item: ScenarioItem) {
        viewModel.editScenarioItem(item)
    }

    override fun onScenarioItemDeleteClick(item: ScenarioItem) {
        // Deletion waits for confirmation: only the Yes button calls deleteScenarioItem, while No
        // has no listener and just closes the dialog.
        val deleteDialogBuilder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogCustom)
        with(deleteDialogBuilder) {
            setTitle(getString(R.string.attention))
            setMessage(getString(R.string.delete_item_message))
            setIcon(android.R.drawable.ic_dialog_alert)
            setPositiveButton(getString(R.string.general_text_yes)) { _, _ ->
                viewModel.deleteScenarioItem(item)
            }
            setNegativeButton(getString(R.string.general_text_no), null)
            show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop holding the
        // destroyed view hierarchy.
        _binding = null
    }
}
