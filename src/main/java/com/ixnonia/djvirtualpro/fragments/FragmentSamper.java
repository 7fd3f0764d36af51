/*
 * Shows one sample pack as a two-column grid of at most four pads and plays a pad's audio asset
 * when it is tapped. The pack name arrives in the arguments Bundle set by newInstance;
 * onCreateView reads it, fills samplers from the matching SampleLibrary name and path arrays, and
 * hands that list to SamperAdapter. The adapter calls playSample with the tapped row, which opens
 * the asset, prepares a fresh MediaPlayer and records it in players under the pad's index. The map
 * holds at most one player per pad: a repeat tap replaces the entry, and a player that finishes
 * releases itself and removes its entry.
 */
package com.ixnonia.djvirtualpro.fragments;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixnonia.djvirtualpro.R;
import com.ixnonia.djvirtualpro.adapters.SamperAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.SampleLibrary;
import unnamed.SamperItem;
import unnamed.SamperListener;

public class FragmentSamper extends Fragment {
    @BindView(R.id.rv_samper)
    RecyclerView rvSamper;

    private SamperAdapter adapter;
    /**
     * Pads in grid order; the adapter receives this same list, so it shows exactly what the switch
     * below adds.
     */
    ArrayList<SamperItem> samplers = new ArrayList<>();
    /**
     * Players in use, keyed by the pad's index within its pack. The LinkedHashMap keeps insertion
     * order, so findKeyByValue returns the earliest entry that matches.
     */
    Map<Integer, MediaPlayer> players = new LinkedHashMap<>();
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_samper, container, false);
        // Kept so onDestroyView can clear rvSamper once the view is gone.
        unbinder = ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // Without arguments, rvSamper gets neither a layout manager nor an adapter and stays
        // empty.
        if (bundle != null) {
            String samper = bundle.getString("KEY_SAMPER");
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            rvSamper.setLayoutManager(gridLayoutManager);
            rvSamper.setNestedScrollingEnabled(false);
            rvSamper.setHasFixedSize(true);
            // Each pack shows at most its first four samples.
            if (samper != null) {
                // A pack name that matches no case, or a null name, adds no pads, but the adapter
                // and listener are still set up on the empty list.
                switch (samper) {
                    case "Dance Floor":
                        for (int i = 0; i < SampleLibrary.danceFloorNames.length; i++) {
                            // Example: a pack with six names adds indexes 0 to 3; for i = 4 and 5
                            // the list already holds four items, so nothing more is added. Only
                            // the first four path entries are read, each at the same index as its
                            // name.
                            if (samplers.size() < 4) {
                                samplers.add(new SamperItem(SampleLibrary.danceFloorNames[i],
                                        SampleLibrary.danceFloorPaths[i], i));
                            }
                        }
                        // Empties the player map once the pack's pads are in place, before any pad
                        // can be tapped.
                        players.clear();
                        break;
                    case "Drum Loop 1":
                        for (int i = 0; i < SampleLibrary.drumLoop1Names.length; i++) {
                            if (samplers.size() < 4) {
                                samplers.add(new SamperItem(SampleLibrary.drumLoop1Names[i],
                                        SampleLibrary.drumLoop1Paths[i], i));
                            }
                        }
                        players.clear();
                        break;
                    case "Drum Loop 2":
                        for (int i = 0; i < SampleLibrary.drumLoop2Names.length; i++) {
                            if (samplers.size() < 4) {
                                samplers.add(new SamperItem(SampleLibrary.drumLoop2Names[i],
                                        SampleLibrary.drumLoop2Paths[i], i));
                            }
                        }
                        players.clear();
                        break;
                    case "Dubstep":
                        for (int i = 0; i < SampleLibrary.dubstepNames.length; i++) {
                            if (samplers.size() < 4) {
                                samplers.add(new SamperItem(SampleLibrary.dubstepNames[i],
                                        SampleLibrary.dubstepPaths[i], i));
                            }
                        }
                        players.clear();
                        break;
                    case "Dubstep Drums":
                        for (int i = 0; i < SampleLibrary.dubstepDrumsNames.length; i++) {
                            if (samplers.size() < 4) {
                                samplers.add(new SamperItem(SampleLibrary.dubstepDrumsNames[i],
                                        SampleLibrary.dubstepDrumsPaths[i], i));
                            }
                        }
                        players.clear();
                        break;
                    case "Essentials":
                        for (int i = 0; i < SampleLibrary.essentialsNames.length; i++) {
                            if (samplers.size() < 4) {
                                samplers.add(new SamperItem(SampleLibrary.essentialsNames[i],
                                        SampleLibrary.essentialsPaths[i], i));
                            }
                        }
                        players.clear();
                        break;
                    case "Fx Shots":
                        for (int i = 0; i < SampleLibrary.fxShotsNames.length; i++) {
                            if (samplers.size() < 4) {
                                samplers.add(new SamperItem(SampleLibrary.fxShotsNames[i],
                                        SampleLibrary.fxShotsPaths[i], i));
                            }
                        }
                        players.clear();
                        break;
                    case "Hip Hop Drums":
                        for (int i = 0; i < SampleLibrary.hipHopDrumsNames.length; i++) {
                            if (samplers.size() < 4) {
                                samplers.add(new SamperItem(SampleLibrary.hipHopDrumsNames[i],
                                        SampleLibrary.hipHopDrumsPaths[i], i));
                            }
                        }
                        players.clear();
                        break;
                    case "House Drums":
                        for (int i = 0; i < SampleLibrary.houseDrumsNames.length; i++) {
                            if (samplers.size() < 4) {
                                samplers.add(new SamperItem(SampleLibrary.houseDrumsNames[i],
                                        SampleLibrary.houseDrumsPaths[i], i));
                            }
                        }
                        players.clear();
                        break;
                    case "Party Sounds":
                        for (int i = 0; i < SampleLibrary.partySoundsNames.length; i++) {
                            if (samplers.size() < 4) {
                                samplers.add(new SamperItem(SampleLibrary.partySoundsNames[i],
                                        SampleLibrary.partySoundsPaths[i], i));
                            }
                        }
                        players.clear();
                        break;
                    case "Scratch":
                        for (int i = 0; i < SampleLibrary.scratchNames.length; i++) {
                            if (samplers.size() < 4) {
                                samplers.add(new SamperItem(SampleLibrary.scratchNames[i],
                                        SampleLibrary.scratchPaths[i], i));
                            }
                        }
                        players.clear();
                        break;
                    case "Space":
                        for (int i = 0; i < SampleLibrary.spaceNames.length; i++) {
                            if (samplers.size() < 4) {
                                samplers.add(new SamperItem(SampleLibrary.spaceNames[i],
                                        SampleLibrary.spacePaths[i], i));
                            }
                        }
                        players.clear();
                        break;
                    case "Synths":
                        for (int i = 0; i < SampleLibrary.synthsNames.length; i++) {
                            if (samplers.size() < 4) {
                                samplers.add(new SamperItem(SampleLibrary.synthsNames[i],
                                        SampleLibrary.synthsPaths[i], i));
                            }
                        }
                        players.clear();
                        break;
                    case "Vocals":
                        for (int i = 0; i < SampleLibrary.vocalsNames.length; i++) {
                            if (samplers.size() < 4) {
                                samplers.add(new SamperItem(SampleLibrary.vocalsNames[i],
                                        SampleLibrary.vocalsPaths[i], i));
                            }
                        }
                        players.clear();
                        break;
                }
            }
            // Set up after the switch so the adapter starts with the finished list of pads.
            adapter = new SamperAdapter(getContext(), samplers);
            adapter.clickListener = new SamperListener() {
                @Override
                public final void playSample(int pos) {
                    try {
                        // The pad's index within its pack, taken from the item rather than the
                        // tap, and used as the key in players.
                        int position = samplers.get(pos).position;
                        // Opens the sample from the app's assets by its relative path;
                        // getActivity() returns null once the fragment is detached, and the
                        // resulting exception ends in the catch below.
                        AssetFileDescriptor afd = getActivity().getAssets().openFd(samplers.get(pos).path);
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        // The player holds its own copy of the descriptor.
                        afd.close();
                        // prepare() blocks until the asset is ready, so start() can be called
                        // right after without waiting for a callback.
                        mediaPlayer.prepare();

                        // When playback ends, the player looks up its own key by value, releases
                        // itself and removes the entry. If no entry holds this player, key is null
                        // and the remove leaves the map unchanged.
                        mediaPlayer.setOnCompletionListener(player -> {
                            Integer key = findKeyByValue(players, player);
                            player.release();
                            players.remove(key);
                        });

                        // First tap on this pad, or its last player already finished: start and
                        // record the new player.
                        if (!players.containsKey(position)) {
                            mediaPlayer.start();
                            players.put(position, mediaPlayer);
                        } else {
                            // Tapping a pad again stops its previous playback first.
                            MediaPlayer media = players.get(position);
                            // Only a player that is still playing is stopped, reset and released
                            // here, before the new one takes its key.
                            if (media.isPlaying()) {
                                media.stop();
                                media.reset();
                                media.release();
                            }
                            // Drops the old entry so the pad index then maps only to the new
                            // player.
                            players.remove(position);
                            mediaPlayer.start();
                            players.put(position, mediaPlayer);
                        }

                    } catch (Exception e) {
                        // Any failure, such as a missing asset or a detached activity, is printed
                        // and the tap ends there without throwing.
                        e.printStackTrace();
                    }
                }
            };
            rvSamper.setAdapter(adapter);
        }
        return view;
    }

    /**
     * Stores the pack name under KEY_SAMPER, the key onCreateView reads. The name must equal one
     * of the switch labels exactly, such as "Dubstep", for the grid to fill.
     */
    public static FragmentSamper newInstance(String tab) {
        FragmentSamper fragment = new FragmentSamper();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_SAMPER", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rvSamper after the view is gone; the unbinder throws if it is used a second time,
        // so each unbind must follow its own onCreateView.
        unbinder.unbind();
    }

    @Nullable
    public static <T, E> T findKeyByValue(Map<T, E> map, E value) {
        for (Map.Entry<T, E> entry : map.entrySet()) {
            if (Objects.equals(value, entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }
}
