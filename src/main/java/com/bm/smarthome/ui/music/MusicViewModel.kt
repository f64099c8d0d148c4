/*
 * Turns music-screen actions into device commands. Each sender launches a coroutine in
 * viewModelScope, builds a payload string, and reads the subnet and music device ids from shared
 * preferences (0 when absent). It then passes them with the fixed code "2012" to the repository's
 * sendCommand. Play state, album and song names are exposed straight from repository LiveData for
 * the UI to observe. sourceType is shared state: changeSource writes it, while sendMusicPlay and
 * changeMusic read it, so the radio next/previous payloads are only used after changeSource(…, 2)
 * has run.
 */
package com.bm.smarthome.ui.music

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bm.smarthome.repository.SmartHomeRepository
import com.bm.smarthome.util.SharedPreferenceUtil
import kotlinx.coroutines.launch

class MusicViewModel(private val repository: SmartHomeRepository) : ViewModel() {

    enum class Source{
        USB,SD,RADIO,AUX1,AUX2,BLUE
    }

    val musicPlayState: LiveData<Boolean> = repository.getMusicPlayState()
    val albumName: LiveData<String> = repository.getMusicAlbumName()
    val songName: LiveData<String> = repository.getMusicSongName()

    /**
     * Starts as USB; an index outside 0..5 in changeSource leaves it unchanged.
     */
    var sourceType: Source = Source.USB

    fun sendMusicPlay(context: Context,isPlay:Boolean) {
        viewModelScope.launch{
            // In every branch only isPlay picks the payload, so play/pause sends the same string
            // whatever the source.
            val command = when(sourceType){
                Source.USB   -> if(isPlay) "0101" else "0100"
                Source.RADIO -> if(isPlay) "0101" else "0100"
                Source.AUX1  -> if(isPlay) "0101" else "0100"
                Source.AUX2  -> if(isPlay) "0101" else "0100"
                else         -> if(isPlay) "0101" else "0100"
            }
            val subnetId = SharedPreferenceUtil.getInt(context,"subnetId",0)
            val deviceId = SharedPreferenceUtil.getInt(context,"musicDeviceId",0)
            repository.sendCommand(subnetId,deviceId, "2012",command)
        }
    }

    fun changeVolume(context: Context,volume:Int) {
        viewModelScope.launch{

            // Volume level 1..15 mapped to the device's volume code
            val command = when(volume){
                1 ->"0094"
                2 ->"0d"
                3 ->"1917"
                4 ->"20b0"
                5 ->"2831"
                6 ->"30"
                7 ->"35f2"
                8 ->"3b13"
                9 ->"3f53"
                10 ->"449c"
                11 ->"49"
                12 ->"4e3d"
                13 ->"56"
                14 ->"5c"
                15 ->"64b8"
                else ->""
            }
            val subnetId = SharedPreferenceUtil.getInt(context,"subnetId",0)
            val deviceId = SharedPreferenceUtil.getInt(context,"musicDeviceId",0)
            // The payload is "04" plus the level's code, e.g. volume 3 sends "041917"; a volume
            // outside 1..15 falls to else and sends just "04".
            repository.sendCommand(subnetId,deviceId, "2012","04$command")
        }
    }

    fun changeMusic(context: Context,isNext:Boolean) {
        viewModelScope.launch {
            // Only RADIO has its own next/previous pair; USB and every other source share the else
            // pair.
            val command = when(sourceType){
                Source.USB   -> if (isNext) "0802" else "0801c1"
                Source.RADIO -> if (isNext) "0c02" else "0c01"
                else         -> if (isNext) "0802" else "0801c1"
            }
            val subnetId = SharedPreferenceUtil.getInt(context,"subnetId",0)
            val deviceId = SharedPreferenceUtil.getInt(context,"musicDeviceId",0)
            repository.sendCommand(subnetId,deviceId, "2012",command)
        }
    }
    fun changeAlbum(context: Context,isNext:Boolean) {
        viewModelScope.launch{

            // Next sends "0702" and previous sends "0701d1" after the "07" prefix below.
            val command = if (isNext) "02" else "01d1"
            val subnetId = SharedPreferenceUtil.getInt(context,"subnetId",0)
            val deviceId = SharedPreferenceUtil.getInt(context,"musicDeviceId",0)
            repository.sendCommand(subnetId,deviceId,"2012", "07$command")
        }
    }

    fun changeSource(context: Context,source:Int) {
        viewModelScope.launch{
            // Indexes 0..5 map in order to USB, SD, RADIO, AUX1, AUX2 and BLUE, setting sourceType
            // and choosing the payload together; any other index sends an empty payload.
            val command = when(source){
                0 ->{sourceType = Source.USB;"0308"}
                1 ->{sourceType = Source.SD; "03011d"}
                2 ->{sourceType = Source.RADIO; "0304"}
                3 ->{sourceType = Source.AUX1; "0302"}
                4 ->{sourceType = Source.AUX2; "03077d"}
                5 ->{sourceType = Source.BLUE; "0306"}
                else ->""
            }
            val subnetId = SharedPreferenceUtil.getInt(context,"subnetId",0)
            val deviceId = SharedPreferenceUtil.getInt(context,"musicDeviceId",0)
            repository.sendCommand(subnetId,deviceId,"2012", command)
            // USB source needs a follow-up command
            if (source==0)
                // Runs only after the first sendCommand returns, and rereads the same preference
                // ids.
                repository.sendCommand(SharedPreferenceUtil.getInt(context,"subnetId",0), SharedPreferenceUtil.getInt(context,"musicDeviceId",0),"2012", "05")
        }
    }

    fun scanRadio(context: Context) {
        viewModelScope.launch{
            val subnetId = SharedPreferenceUtil.getInt(context,"subnetId",0)
            val deviceId = SharedPreferenceUtil.getInt(context,"musicDeviceId",0)
            // Ignores sourceType, so the scan payload is sent whatever source is current.
            repository.sendCommand(subnetId,deviceId,"2012", "0d")
        }
    }

}
