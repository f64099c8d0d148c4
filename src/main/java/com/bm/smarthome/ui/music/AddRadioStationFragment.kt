/*
 * Lists the saved radio stations as editable rows and lets the user add one station or delete them
 * all. Each database step runs in the first block passed to Coroutine.ioThenMain, and the matching
 * view change runs in the second block. radioEntities keeps an in-memory copy of the stations
 * alongside the rows in binding.linear. Everything below depends on binding, which is set only
 * between onCreateView and onDestroyView.
 */
package com.bm.smarthome.ui.music

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.bm.smarthome.R
import com.bm.smarthome.databinding.FragmentRadioStationBinding
import com.bm.smarthome.db.AppDatabase
import com.bm.smarthome.db.RadioStation
import com.bm.smarthome.util.Coroutine

class AddRadioStationFragment : Fragment() {
    private var _binding: FragmentRadioStationBinding? = null

    /**
     * This non-null view of _binding works only between onCreateView and onDestroyView; reading it
     * at any other time throws, because of the !!.
     */
    private val binding get() = _binding!!

    /**
     * This is set in onViewCreated and used to inflate every custom_row; as a lateinit, reading it
     * before that assignment throws.
     */
    internal lateinit var mInflater: LayoutInflater
    /**
     * This stays null until the load finishes, so an add or clear made before then leaves it
     * untouched, because of the ?. calls.
     */
    internal var radioEntities: MutableList<RadioStation>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRadioStationBinding.inflate(inflater, container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mInflater =
            requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // The first block returns every stored station; that list arrives as value in the second
        // block, which builds one row per station.
        Coroutine.ioThenMain({
            val db = AppDatabase.getInstance(requireContext())
            return@ioThenMain db.radioStationDao.getAllRadioStations()
        },{ value: List<RadioStation>? ->
            radioEntities = value?.toMutableList()
            val size = radioEntities!!.size
            for (i in 0 until size) {
                // Each row is inflated without a parent and then inserted at index i, so the rows
                // keep the order the DAO returned.
                val linearLayout = mInflater.inflate(R.layout.custom_row, null, false) as LinearLayout
                binding.linear.addView(linearLayout, i)
                val nameEditText = linearLayout.findViewById<View>(R.id.custom_name_editText) as EditText
                val linkEditText = linearLayout.findViewById<View>(R.id.custom_radio_editText) as EditText
                nameEditText.setText(radioEntities!![i].name)
                linkEditText.setText(radioEntities!![i].link)
            }
        })



        binding.addRadioStationButton.setOnClickListener {
            // This returns only when both fields are empty; one filled field is enough to save, so
            // a name of "Jazz" with an empty link stores a station with an empty link.
            if (TextUtils.equals(binding.linkEditText.text,"") && TextUtils.equals(binding.nameEditText.text,"")) {
                return@setOnClickListener
            }
            val radioEntity = RadioStation(
                binding.nameEditText.text.toString(),
                binding.linkEditText.text.toString()
            )
            // The station joins the in-memory list at once, before the insert has run, while its
            // row appears only in the completion block.
            radioEntities?.add(radioEntity)

            Coroutine.ioThenMain({
                val db = AppDatabase.getInstance(requireContext())
                db.radioStationDao.insertRadioStation(radioEntity)
            },{
                // The new row copies the input fields before they are cleared; reversing those
                // steps would leave the row blank. addView with no index appends the row after the
                // loaded rows.
                val convertView = mInflater.inflate(R.layout.custom_row, null, false)
                val rowNameEditText = convertView.findViewById<View>(R.id.custom_name_editText) as EditText
                val rowLinkEditText = convertView.findViewById<View>(R.id.custom_radio_editText) as EditText
                rowLinkEditText.setText(binding.linkEditText.text.toString())
                rowNameEditText.setText(binding.nameEditText.text.toString())
                binding.linkEditText.setText("")
                binding.nameEditText.setText("")
                binding.linear.addView(convertView)
            })
        }
        binding.clearRadioStationButton.setOnClickListener {
            // 清空所有的电台列表
            Coroutine.ioThenMain({
                    val db = AppDatabase.getInstance(requireContext())
                    db.radioStationDao.deleteAll()
            },{
                // After deleteAll, the list, the rows and both input fields are emptied together,
                // so the screen matches the now-empty table.
                radioEntities?.clear()
                binding.linear.removeAllViews()
                binding.linkEditText.setText("")
                binding.nameEditText.setText("")
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here makes any later read of binding throw.
        _binding = null
    }

}
