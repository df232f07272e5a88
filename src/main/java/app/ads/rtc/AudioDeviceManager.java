package app.ads.rtc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;

import com.ixvovia.livetalk.videocall.Constant;

import java.util.EnumSet;
import java.util.Set;

/**
 * Puts the phone in call mode for the length of a call. start saves the current mode and
 * speakerphone state, switches to MODE_IN_COMMUNICATION and routes sound to the speaker when the
 * audio mode setting is on, or to the earpiece when it is off. stop puts the saved state back.
 */
public class AudioDeviceManager {
    public enum AudioDevice { SPEAKER_PHONE, EARPIECE }

    public interface AudioManagerEvents {
        void onAudioDevicesChanged(AudioDevice selectedAudioDevice, Set<AudioDevice> availableAudioDevices);
    }

    public final Context context;
    public final AudioManager audioManager;
    /**
     * Holds MODE_INVALID until start records the mode to restore.
     */
    public int savedAudioMode = AudioManager.MODE_INVALID;
    public boolean savedIsSpeakerPhoneOn;

    public AudioDeviceManager(Context context) {
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void start(AudioManagerEvents audioManagerEvents) {
        // Saved before anything changes, so stop restores the pre-call state. A second start
        // without stop would save call mode itself.
        savedAudioMode = audioManager.getMode();
        savedIsSpeakerPhoneOn = audioManager.isSpeakerphoneOn();
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        // Only a device with telephony has an earpiece. Without one the speaker is used anyway.
        Set<AudioDevice> availableDevices = EnumSet.of(AudioDevice.SPEAKER_PHONE);
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            availableDevices.add(AudioDevice.EARPIECE);
        }
        // Speaker when the setting is on or no earpiece exists. Otherwise the earpiece.
        AudioDevice device = Constant.isAudioModeOn(context)
                || !availableDevices.contains(AudioDevice.EARPIECE)
                ? AudioDevice.SPEAKER_PHONE : AudioDevice.EARPIECE;
        audioManager.setSpeakerphoneOn(device == AudioDevice.SPEAKER_PHONE);
        // Reported once and synchronously. Nothing here reports later route changes.
        audioManagerEvents.onAudioDevicesChanged(device, availableDevices);
    }

    /**
     * Restores in reverse order of start: speakerphone, then mode.
     */
    public void stop() {
        audioManager.setSpeakerphoneOn(savedIsSpeakerPhoneOn);
        audioManager.setMode(savedAudioMode);
    }
}
