/*
 * Owns the game's sounds through one lazily created instance. The constructor loads three click
 * sounds and a looping background track, and each click method plays one of them unless clicks are
 * muted. playFightMusic swaps the background track for a fight track, and stopFightMusic restores
 * it. Two mute flags gate all playback, and the mute methods also write each state to the user
 * config as "0" or "1". Fight sounds exist only between loadFightAudio and unloadFightAudio.
 */
package com.brivato.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class AudioManager {
    
    /**
     * Built on the first getInstance call; dispose sets it back to null, so the next call builds a
     * fresh instance that loads its sounds again.
     */
    private static AudioManager instance;
    private AssetManager manager = null;
    private Sound click = null;
    private Sound buildClick = null;
    private Sound controlClick = null;
    private Music music = null;
    private Music fmusic = null;
    private boolean isMusicMute = false;
    /**
     * Gates every click and fight sound, and also decides whether loadFightAudio creates the fight
     * sounds at all.
     */
    private boolean isClickMute = false;
    private Sound nanDie = null;
    private Sound nvDie = null;
    private Sound fagong = null;
    private Sound wugong = null;
    
    /**
     * Private, so instances come only from getInstance; paths are built by appending to
     * CommonRes.resBase, so they resolve under the data directory of internal files.
     */
    private AudioManager() {
        controlClick = Gdx.audio.newSound(Gdx.files.internal(CommonRes.resBase + "audio/click.mp3"));
        buildClick = Gdx.audio.newSound(Gdx.files.internal(CommonRes.resBase + "audio/build_click.mp3"));
        click = Gdx.audio.newSound(Gdx.files.internal(CommonRes.resBase + "audio/controlButton.mp3"));
        music = Gdx.audio.newMusic(Gdx.files.internal(CommonRes.resBase + "audio/music.ogg"));
        music.setLooping(true);
    }
    
    public static AudioManager getInstance() {
        if (instance == null) {
            instance = new AudioManager();
        }
        return instance;
    }

    /**
     * Plays the sound loaded from controlButton.mp3, which is held in click; the sound from
     * click.mp3 is held in controlClick and played by playClick2.
     */
    public void playClick() {
        if (!isClickMute) {
            click.play();
        }
    }
    
    public void playClick2() {
        if (!isClickMute) {
            controlClick.play();
        }
    }
    
    public void playClick3() {
        if (!isClickMute) {
            buildClick.play();
        }
    }
    
    /**
     * Does nothing while music is muted; looping is set again although the constructor already set
     * it.
     */
    public void playMusic(){
        if (!isMusicMute) {
            music.play();
            music.setLooping(true);
        }
    }
    
    public void stopMusic(){
        music.stop();
    }
    
    /**
     * Releases the three clicks and the background track, then clears the singleton so getInstance
     * reloads them; a second call on the same object finds instance null and does nothing.
     */
    public void dispose() {
        if (instance != null) {
            click.dispose();
            buildClick.dispose();
            controlClick.dispose();
            music.dispose();
            instance = null;
        }
    }
    
    /**
     * Flips the flag and routes through muteMusic, so stopping or starting the track and saving
     * the setting happen in one place.
     */
    public void toggleMusic1() {
        isMusicMute = !isMusicMute;
        muteMusic(isMusicMute);
    }
    
    /**
     * Uses stop rather than pause, so unmuting starts the track again from its beginning.
     */
    public void muteMusic(boolean mute) {
        isMusicMute = mute;
        
        if (mute) {
            music.stop();
            if (fmusic != null) {
                fmusic.stop();
            }
        } else if (fmusic != null) {
            fmusic.play();
        } else {
            music.play();
        }
        
        ConfigInfo.getInstance().getUserCfg().setMusic1(mute ? "0" : "1");
    }
    
    /**
     * Unlike toggleMusic1, this touches no playing sound; it only changes the flag that later play
     * calls check, then saves it.
     */
    public void toggleClick() {
        isClickMute = !isClickMute;
        muteMusic2(isClickMute);
    }
    
    public void muteMusic2(boolean mute) {
        isClickMute = mute;
        
        ConfigInfo.getInstance().getUserCfg().setMusic2(mute ? "0" : "1");
    }
    
    /**
     * The background track is stopped even when music is muted; in that case no fight track is
     * created and fmusic keeps its previous value.
     */
    public void playFightMusic() {
        stopMusic();
        if (!isMusicMute) {
            fmusic = Gdx.audio.newMusic(Gdx.files.internal(CommonRes.fmusicMp3));
            fmusic.setLooping(true);
            fmusic.play();
        }
    }
    
    /**
     * Has no effect unless a fight track is currently held.
     */
    public void setFightMusicV(float volume) {
        if (fmusic != null) {
            fmusic.setVolume(volume);
        }
    }
    
    /**
     * Resumes the background track first, unless music is muted, then stops and releases the fight
     * track; nulling fmusic makes setFightMusicV and repeated calls no-ops.
     */
    public void stopFightMusic() {
        playMusic();
        if (fmusic != null) {
            fmusic.stop();
            fmusic.dispose();
            fmusic = null;
        }
    }
    
    /**
     * If clicks are muted at load time, the sounds stay null, and playDie and playGongji then skip
     * playback even after clicks are unmuted, since both test nanDie.
     */
    public void loadFightAudio() {
        if (!isClickMute) {
            nanDie = Gdx.audio.newSound(Gdx.files.internal(CommonRes.resBase + "audio/nan_die.mp3"));
            nvDie = Gdx.audio.newSound(Gdx.files.internal(CommonRes.resBase + "audio/nv_die.mp3"));
            fagong = Gdx.audio.newSound(Gdx.files.internal(CommonRes.resBase + "audio/fagong.mp3"));
            wugong = Gdx.audio.newSound(Gdx.files.internal(CommonRes.resBase + "audio/wugong.mp3"));
        }
    }
    
    /**
     * sex 1 selects nanDie; any other value selects nvDie.
     */
    public void playDie(int sex) {
        if ((nanDie != null) && (!isClickMute)) {
            if (sex == 1) {
                nanDie.play();
            } else {
                nvDie.play();
            }
        }
    }
    
    /**
     * metier 3 or 4 plays fagong and every other value plays wugong; the nanDie check covers all
     * four sounds because loadFightAudio creates them together.
     */
    public void playGongji(int metier) {
        if ((nanDie != null) && (!isClickMute)) {
            if ((metier == 3) || (metier == 4)) {
                fagong.play();
            } else {
                wugong.play();
            }
        }
    }
    
    /**
     * Each sound is checked separately, so calling this without a prior load, or twice in a row,
     * does nothing.
     */
    public void unloadFightAudio() {
        if (nanDie != null) {
            nanDie.dispose();
            nanDie = null;
        }
        if (nvDie != null) {
            nvDie.dispose();
            nvDie = null;
        }
        if (fagong != null) {
            fagong.dispose();
            fagong = null;
        }
        if (wugong != null) {
            wugong.dispose();
            wugong = null;
        }
    }
}
