/*
 * Displays the device's site-local IP addresses and a prefix length shown as the subnet mask.
 * onViewCreated calls getIpAddress, which walks every network interface and joins each site-local
 * address into one string. As a side effect it also sets subnetMask, and only after that is
 * subnetMask copied into its TextView. A SocketException appends an error message to whatever was
 * gathered so far, and that text is still displayed.
 */
package com.bm.smarthome.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.bm.smarthome.databinding.FragmentSettingNetworkBinding

import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration

class NetworkSettingFragment : Fragment() {

    private var _binding: FragmentSettingNetworkBinding? = null
    private val binding get() = _binding!!
    /**
     * Holds the prefix length as decimal text, for example "24", not as a dotted mask; it stays
     * empty when no interface has a site-local address.
     */
    var subnetMask: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FragmentSettingNetworkBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // back navigation button on click
        binding.settingsFragmentBackButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // getIpAddress() also updates subnetMask, so it must run first
        binding.currentIPTextView.text = getIpAddress()
        binding.subnetMaskTextView.text = subnetMask
    }

    private fun getIpAddress(): String {
        var ipAddress: String = ""
        try {
            val en: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val networkInterface: NetworkInterface = en.nextElement()
                // The prefix length of the interface's site-local address, the one shown below. Later
                // interfaces overwrite earlier ones, so the last such interface decides the value.
                networkInterface.interfaceAddresses.firstOrNull { it.address.isSiteLocalAddress }?.let {
                    subnetMask = it.networkPrefixLength.toString()
                }
                // Addresses are read from inetAddresses apart from the interfaceAddresses scan
                // above. As a result, the prefix comes only from the first site-local entry, while
                // every site-local entry is listed.
                val enumIpAddr: Enumeration<InetAddress> = networkInterface.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress: InetAddress = enumIpAddr.nextElement()
                    if (inetAddress.isSiteLocalAddress) {
                        // Every site-local address is appended, two matches separated by ", ".
                        ipAddress += (if (ipAddress.isEmpty()) "" else ", ") + inetAddress.hostAddress
                    }
                }
            }
        } catch (ex: SocketException) {
            ex.printStackTrace()
            // The message is appended rather than assigned, so addresses found before the
            // exception stay in the result, ahead of the error text.
            ipAddress += """
            Something Wrong! $ex
            
            """.trimIndent()
        }
        return ipAddress
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
