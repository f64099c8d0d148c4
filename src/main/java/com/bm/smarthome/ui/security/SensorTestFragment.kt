/*
 * Shows the live state of seven board input lines by recoloring seven views: green when a line
 * triggers, red on a fault and the background color on recovery. The board callback is registered
 * once the view exists and removed when the view is destroyed. Each callback hands its work to the
 * main thread, because views may only be changed there. The colors are never stored, so a freshly
 * inflated view starts from the layout's own colors.
 */
package com.bm.smarthome.ui.security

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.bm.smarthome.R
import com.bm.smarthome.databinding.FragmentSensorTestBinding
import com.bm.smarthome.util.Coroutine
import com.taichuan.board.callback.OnLine8StatusCallBack
import com.taichuan.board.client.BoardClient
import com.taichuan.board.client.IBoardClient

class SensorTestFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView so the fragment does not keep the view
     * hierarchy alive while it has no view.
     */
    private var _binding: FragmentSensorTestBinding? = null
    /**
     * Taken from BoardClient.getInstance() when the fragment is constructed; the callback set on
     * it is cleared by passing null in onDestroyView.
     */
    val boardClient : IBoardClient = BoardClient.getInstance()

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentSensorTestBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here, after onCreateView has set _binding, so no callback can arrive before
        // the binding exists.
        boardClient.setOnLine8StatusCallBack(object : OnLine8StatusCallBack{
            override fun onTriggerLines(num: Int) {
                // Skips events that arrive while the fragment is detached, since requireContext
                // would throw then.
                if(!isAdded) return
                Coroutine.main {
                    // the view may have gone while this waited for the main thread
                    if (_binding == null) return@main
                    // Line numbers 1 to 7 map to sensor1 to sensor7, and any other number is
                    // ignored because the when has no else branch; for example, onTriggerLines(3)
                    // turns sensor3 green.
                    when (num) {
                        1 -> binding.sensor1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green))
                        2 -> binding.sensor2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green))
                        3 -> binding.sensor3.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green))
                        4 -> binding.sensor4.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green))
                        5 -> binding.sensor5.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green))
                        6 -> binding.sensor6.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green))
                        7 -> binding.sensor7.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green))
                    }
                }
            }

            override fun onFault(num: Int) {
                if(!isAdded) return
                Coroutine.main {
                    // the view may have gone while this waited for the main thread
                    if (_binding == null) return@main
                    // The last event wins: onFault(5) paints sensor5 red, and a later
                    // onTriggerLines(5) turns it green again with no memory of the fault.
                    when (num) {
                        1 -> binding.sensor1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red))
                        2 -> binding.sensor2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red))
                        3 -> binding.sensor3.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red))
                        4 -> binding.sensor4.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red))
                        5 -> binding.sensor5.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red))
                        6 -> binding.sensor6.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red))
                        7 -> binding.sensor7.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red))
                    }
                }
            }

            override fun onRecover(num: Int) {
                if(!isAdded) return
                Coroutine.main {
                    // the view may have gone while this waited for the main thread
                    if (_binding == null) return@main
                    // Recovery restores R.color.background, which clears both the green and the
                    // red state for that line.
                    when (num) {
                        1 -> binding.sensor1.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))
                        2 -> binding.sensor2.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))
                        3 -> binding.sensor3.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))
                        4 -> binding.sensor4.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))
                        5 -> binding.sensor5.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))
                        6 -> binding.sensor6.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))
                        7 -> binding.sensor7.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))
                    }
                }
            }
        })
    }

    /**
     * Nulling _binding here is what the _binding == null checks rely on for events that were
     * already queued on the main thread before the callback was removed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The board client outlives this view: it must not call back into it
        boardClient.setOnLine8StatusCallBack(null)
    }
}
