/*
 * Shows the stored cameras in a grid and lets the user add, edit, delete or open one. Each
 * database read or write is the first block passed to Coroutine.ioThenMain, and the second block
 * receives the first block's result. After every change, a new read of all cameras refills the
 * grid adapter. The adapter reports long clicks and open requests back through
 * CameraItemInterface, which this fragment implements. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.bm.smarthome.ui.camera

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.bm.smarthome.R
import com.bm.smarthome.databinding.FragmentCameraBinding
import com.bm.smarthome.db.AppDatabase
import com.bm.smarthome.util.Coroutine
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText

class CameraFragment : Fragment(), CameraGridAdapter.CameraItemInterface  {
	private var _binding: FragmentCameraBinding? = null
	/**
	 * Holds the list from the most recent getCameraData call and is replaced on every reload.
	 */
	private var cameraList: List<Camera> = emptyList()
	/**
	 * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
	 * that span.
	 */
	private val binding get() = _binding!!

	/**
	 * Assigned in onViewCreated, so reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var gridAdapter: CameraGridAdapter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentCameraBinding.inflate(inflater, container, false)
		val view = binding.root

		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// A null camera opens the dialog in add mode, with empty fields and no credentials.
		binding.cameraAddFab.setOnClickListener { button ->
			showAlertDialog(null)
		}

		binding.gridRecyclerView.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)

		gridAdapter = CameraGridAdapter()
		// Routes the adapter's long-click and open callbacks to this fragment.
		gridAdapter.listener = this

		binding.gridRecyclerView.adapter = gridAdapter;

		// The !! makes a null result from getCameraData fail here instead of reaching the adapter.
		Coroutine.ioThenMain(
			{ getCameraData() },
			{ data -> gridAdapter.setCameraItems(data!!) }
		)
	}

	override fun onDestroy() {
		super.onDestroy()
	}

	override fun onStop() {
		super.onStop()
	}

	/**
	 * Runs on the caller's thread, so callers place it inside an ioThenMain work block.
	 */
	internal fun insertToDB(camera: Camera) {
		AppDatabase.getInstance(requireContext()).cameraDao.insertAll(camera)
	}

	/**
	 * As a side effect, also refreshes the cached cameraList.
	 */
	internal fun getCameraData() : List<Camera> {
		cameraList = AppDatabase.getInstance(requireContext()).cameraDao.getAllCameras()
		return cameraList
	}

	/**
	 * Passing a camera pre-fills the name and IP fields for editing, but the title is the add
	 * string in both cases.
	 */
	private fun showAlertDialog(camera: Camera?) {
		val alertDialog = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogCustom)
		alertDialog.setTitle(getString(R.string.camera_action_add_camera))
		alertDialog.setMessage(getString(R.string.voip_contact_description_please_fill))
		val inflater = activity?.layoutInflater
		val dialogLayout = inflater?.inflate(R.layout.add_camera_alert_dialog, null)

		alertDialog.setView(dialogLayout)
		val nameEdit = dialogLayout?.findViewById<TextInputEditText>(R.id.nameInputEditText)
		val ipEdit = dialogLayout?.findViewById<TextInputEditText>(R.id.ipInputEditText)

		// The !! throws if the activity is gone or the inflated layout lacks these ids.
		nameEdit!!.text = Editable.Factory.getInstance().newEditable(camera?.name ?: "")
		ipEdit!!.text = Editable.Factory.getInstance().newEditable(camera?.ip ?: "")

		alertDialog.setPositiveButton(getString(R.string.voip_contact_action_add)) { dialog, _ ->
			// An edited camera keeps its stored credentials.
			val item = Camera(nameEdit.text.toString(), ipEdit.text.toString(), camera?.userName, camera?.password)
			// The reload is chained after the insert so the refreshed list contains the new row.
			// An edited camera is keyed by its name, so its old row goes first.
			Coroutine.ioThenMain(
				{ camera?.let { AppDatabase.getInstance(requireContext()).cameraDao.delete(it) }; insertToDB(item) },
				{ Coroutine.ioThenMain(
					{ getCameraData() },
					{ list -> gridAdapter.setCameraItems(list!!) }
				)
				}
			)

		}

		alertDialog.setNegativeButton(getString(R.string.generic_action_cancel)) { dialog, _ ->
			dialog.dismiss()
		}
		alertDialog.show()
	}

	/**
	 * The which index follows the options array order, so 0 means edit and 1 means delete.
	 */
	override fun onItemLongClicked(position: Int, camera: Camera) {
		val builder = MaterialAlertDialogBuilder(requireContext(), R.style.AlertDialogCustom)
		builder.setTitle("")

		val options = arrayOf<CharSequence>(getString(R.string.generic_action_edit), getString(R.string.generic_action_delete))

		builder.setItems(options) { dialog, which ->
			when (which) {
				0 -> { // Edit
					showAlertDialog(camera)
				}
				1 -> { // Delete
					// Reloads only after the delete finishes, so the removed row is no longer
					// shown.
					Coroutine.ioThenMain(
						{
							AppDatabase.getInstance(requireContext()).cameraDao.delete(camera)
						},
						{
							Coroutine.ioThenMain(
								{ getCameraData() },
								{ list -> gridAdapter.setCameraItems(list!!) }
							)
						}
					)
				}
			}
			// Closes the menu at once, while any delete continues on its own.
			dialog.dismiss()
		}.show()
	}

	override fun openCameraFullScreen(item:Camera) {
		// Skips navigation when the fragment is detached, where findNavController would fail.
		if (isAdded) {
			val action =
				CameraFragmentDirections.actionCameraFragmentToCameraLargeFragment(item.ip, item.name)
			try {
				findNavController().navigate(action)
			} catch (ex: IllegalArgumentException) {
				// Navigation is skipped when the action is not valid from the current destination
			}
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Clears the binding so destroyed views are not kept while the fragment instance lives on.
		_binding = null
	}
}
