/*
 * Builds the app's fixed song list from three static arrays that share one index: a display name,
 * a raw resource id and a file name. getSongs walks them in step and wraps each entry as a
 * JSONObject, keeping the arrays' order.
 */
package com.news.ringtone.data;

import com.ringtone.newhot.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SongCatalog {

    /**
     * Entry i here, in songNames and in songResIds describe the same song, so adding, removing or
     * reordering one array needs the same change in the other two.
     */
    private static final String[] songFileNames = {
        "love_music",
        "bailando",
            "carmina_burana",
        "dpm_technopop_a",
        "electro_hall",
        "every_morning",
        "fire_stone",
        "for_elisa",
        "greek_folk_absolutel",
        "mike_posner_marimba",
        "oi_oi_oi",
        "piano",
        "relax_ringtone",
        "rock_rock",
        "rvertu_sms",
        "sweet_music",
        "wolves",
            "ya_no_llores",
            "zorba_dance_music"

    };
    private static final String[] songNames = {
            "Love Music",
            "Bailando",
            "Carmina Burana",
            "Tecjnopop",
            "Electro Hall",
            "Every Morning",
            "Fire Stone",
            "For Elisa",
            "Greek Folk Absolutel",
            "Mike Posner Marimba",
            "Oi Oi OI",
            "Piano",
            "Relax Ringtone",
            "Rock Rock",
            "Rvertu Sms",
            "Sweer Music",
            "Wolves",
            "Ya No Llores",
            "Zorba Dance Music"

    };
    private static final int[] songResIds = {
            R.raw.love_music,
            R.raw.bailando,
            R.raw.carmina_burana,
            R.raw.dpm_technopop_a,
            R.raw.electro_hall,
            R.raw.every_morning,
            R.raw.fire_stone,
            R.raw.for_elisa,
            R.raw.greek_folk_absolutel,
            R.raw.mike_posner_marimba,
            R.raw.oi_oi_oi,
            R.raw.piano,
            R.raw.relax_ringtone,
            R.raw.rock_rock,
            R.raw.rvertu_sms,
            R.raw.sweet_music,
            R.raw.wolves,
            R.raw.ya_no_llores,
            R.raw.zorba_dance_music
    };

    /**
     * Returns a new list on each call, so callers can change it without affecting later calls.
     * With 19 entries per array it yields 19 objects; the first has name Love Music, id
     * R.raw.love_music and namesong love_music.
     */
    public static ArrayList<JSONObject> getSongs() {
        ArrayList<JSONObject> list = new ArrayList<>();
        // The bound comes from songNames only, so the other two arrays must be at least as long or
        // the loop throws an index error.
        for (int i = 0; i < songNames.length; i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", songNames[i]);
                jsonObject.put("id", songResIds[i]);
                jsonObject.put("namesong", songFileNames[i]);
                list.add(jsonObject);
            } catch (JSONException e) {
                // A failing put skips only that song; the loop goes on with the next index.
                e.printStackTrace();
            }
        }
        return list;
    }
}
