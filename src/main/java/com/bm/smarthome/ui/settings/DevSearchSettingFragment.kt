/*
 * Screen for finding bus devices and reassigning their subnet and device ids. The scan button asks
 * the view model to scan. Each device reported through LiveData is appended to devList unless one
 * with the same subnet and device id is already listed, and the adapter is then given that list.
 * Pressing a row's change button sends a change command with the old and edited ids and drops the
 * old entry. The view binding exists only between onCreateView and onDestroyView.
 */
package com.bm.smarthome.ui.settings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bm.smarthome.databinding.FragmentSettingDevSearchBinding
import com.bm.smarthome.smartBus.DeviceModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DevSearchSettingFragment : Fragment(), DevSearchRecyclerAdapter.DevSearchInteractionListener {
    private var _binding: FragmentSettingDevSearchBinding? = null
    /**
     * Throws if read while _binding is null, which is the case before onCreateView and after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: DevSearchViewModel  by viewModel()
    /**
     * After setData, the adapter holds this same list object.
     */
    private val devList: MutableList<DeviceModel> = mutableListOf()
    private val adapter: DevSearchRecyclerAdapter = DevSearchRecyclerAdapter(this)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSettingDevSearchBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.settingsFragmentBackButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.devSearchRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.devSearchRecycler.adapter = adapter

        val devSearchLiveData = viewModel.devSearchLiveData
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        devSearchLiveData.observe(viewLifecycleOwner) { device ->
            Log.d("Jordan", device.subnetId.toString() + " " + device.deviceId.toString())
            // Only add devices that are not already listed (same subnet and device id)
            val exists = devList.any {
                it.subnetId == device.subnetId && it.deviceId == device.deviceId
            }
            // For example, with (1,5) listed, a second report of subnet 1 and device 5 is ignored,
            // while (1,6) is added.
            if (!exists) {
                Log.d("Jordan", devList.size.toString())
                devList.add(device)
                adapter.setData(devList)
            }
        }

        binding.scanButton.setOnClickListener {
            viewModel.sendScanCommand()
        }
    }

    override fun onChangeButtonClicked(deviceModel: DeviceModel) {
        viewModel.sendChangeCommand(
            deviceModel.subnetId, deviceModel.deviceId,
            deviceModel.changedSubnetId, deviceModel.changedDeviceId
        )
        // Removes the device by its old ids. For example, the list (1,5),(1,7) becomes (1,7) after
        // a change on (1,5). A rescan can add the device back under its new ids.
        val list = devList.filter {
            !(it.subnetId == deviceModel.subnetId && it.deviceId == deviceModel.deviceId)
        }
        devList.clear()
        devList.addAll(list)
        adapter.setData(devList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
