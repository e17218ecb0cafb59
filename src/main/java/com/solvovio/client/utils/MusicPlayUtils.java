package com.solvovio.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.solvovio.client.App;
import com.solvovio.client.bean.PayInfo;
import com.solvovio.client.database.MusicEntity;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.module.mine.vip.VipActivity;
import com.solvovio.client.module.playMusic.MusicActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.MusicAPIService;

/**
 * Playing a song that a list names by id, and the pay check of songs and albums.
 */
public final class MusicPlayUtils {
    private MusicPlayUtils() {
    }

    /**
     * Loads the song and plays it in the player screen. A song with no free plays left is not
     * played: its pay options are offered instead.
     */
    public static void playSong(Context context, String songId) {
        int id;
        try {
            id = Integer.parseInt(songId);
        } catch (NumberFormatException | NullPointerException e) {
            Toast.makeText(context, "歌曲不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        new ApiRequest<>(ApiClient.create(MusicAPIService.class).getMusic(id))
                .subscribe(music -> play(context, music));
    }

    private static void play(Context context, MusicEntity music) {
        boolean member = App.user != null && App.user.getIs_member() == 1;
        if (music.getIs_charge() == 1 && music.getPlay_free_time() == 0 && !member && context instanceof Activity) {
            DensityUtils.handleRestrictedMusic((Activity) context, music);
            return;
        }
        App.playMusic(music, true);
        context.startActivity(new Intent(context, MusicActivity.class));
    }

    /**
     * When the item must be paid for (need_pay 1), sends the user to log in or to the membership
     * page and answers true; otherwise answers false and does nothing.
     */
    public static boolean handlePay(Context context, PayInfo payInfo) {
        if (payInfo == null || payInfo.need_pay != 1) {
            return false;
        }
        if (payInfo.title != null) {
            Toast.makeText(context, payInfo.title, Toast.LENGTH_SHORT).show();
        }
        context.startActivity(new Intent(context, !App.isLogin() ? LoginActivity.class : VipActivity.class));
        return true;
    }
}
