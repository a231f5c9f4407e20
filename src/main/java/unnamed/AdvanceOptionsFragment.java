/*
 * Shows and edits the advanced archiving settings held in the host activity's profile: compression
 * level, dictionary size, recovery record, volume size and unit, and several flags. onAttach keeps
 * the activity and onCreateView inflates and checks the layout. onViewCreated then builds three
 * single-choice popups, fills every control through loadOptions, and applies the format limits
 * through updateFormatControls. The dictionary choices come from initDictRange, which sizes them
 * by free memory, writes the range back into the profile and replaces dictSpinner on each call.
 * Popup picks, volume-pause clicks and flag checkbox changes report to listener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.AdvanceOptionBinding;

import java.util.ArrayList;
import java.util.List;

import rar.supper.module.compress.config.CompressOptionsActivity;

public class AdvanceOptionsFragment extends RegistrableFragment {

    /**
     * Dictionary sizes held as counts that loadOptions multiplies by 1024 * 1024 to compare with a
     * byte size. minDict and maxDict bound the offered powers of two, dictIndex is the default
     * list position, and dictBits is the size at that position.
     */
    public static class DictRange {
        public int minDict;
        public int maxDict;
        public int dictIndex;
        public int dictBits;
    }

    /**
     * Carries no detail, so the receiver must read the controls itself to learn what changed.
     */
    public interface OnOptionChangedListener {
        void onOptionChanged();
    }

    /**
     * Set in onAttach. onViewCreated reads its profile, so the fragment must be attached to a
     * CompressOptionsActivity before its view is built.
     */
    public CompressOptionsActivity activity;

    /**
     * Read only in onViewCreated, where true greys out and disables the delete-files checkbox, so
     * it must be set before the view is created.
     */
    public boolean locked;

    public OnOptionChangedListener listener;

    /**
     * Null until onCreateView binds the layout; updateFormatControls returns early while it is
     * null.
     */
    public AdvanceOptionBinding views;

    public ConfigOptionPopup compressionSpinner;

    public ConfigOptionPopup unitSpinner;

    /**
     * dictMinSize and dictBaseSize copy dictRange.minDict and dictRange.dictBits from the last
     * initDictRange call.
     */
    public int dictMinSize;

    public int dictBaseSize;

    /**
     * A new popup is built on every initDictRange call, so any other reference to an earlier
     * instance holds the old list.
     */
    public ConfigOptionPopup dictSpinner;


    /**
     * Recomputes the dictionary choices from free memory and the profile's rar4 flag, and stores
     * them in the profile's DictRange. It then builds a fresh popup preselected at dictIndex.
     * views must already be bound, since the popup anchors to the dictionary row and the label is
     * set here.
     */
    public final void initDictRange(CompressOptionsActivity cont) {
        ArchivingOptions prof = cont.profile;
        DictRange dictRange = prof.dictRange;
        boolean rar4 = prof.rar4;
        // Integer division, so any remainder is dropped before comparing with the thresholds
        // below.
        long sizeMB = AppUtils.getFreeMem() / 1024 / 1024;
        // The largest dictionary (MB) offered doubles for each free-memory threshold passed
        int[] dictSizes = new int[]{96, 160, 256, 320, 512, 640, 1024, 2048};
        // Worked case: 700 passes 96, 160, 256, 320, 512 and 640, so size doubles six times to 64.
        // Above 2048 all eight pass and size reaches 256, the largest possible value; at 96 or
        // less it stays 1.
        int size = 1;
        for (int i = 0; i < 8; ++i)
            if (sizeMB > dictSizes[i])
                size *= 2;
        dictRange.maxDict = size;
        // RAR4 archives are offered at most 4.
        if (rar4 && dictRange.maxDict > 4)
            dictRange.maxDict = 4;
        // Keeps the list to at most six powers of two: a maximum of 64 gives a minimum of 2, 256
        // gives 8, and 16 or less gives 1.
        dictRange.minDict = Math.max(dictRange.maxDict / 32, 1);
        // bits counts the list entries; for 2 to 64 it is 6 (2, 4, 8, 16, 32, 64).
        int bits = 0;
        for (size = dictRange.minDict; size <= dictRange.maxDict; size *= 2)
            ++bits;
        // The default is the third entry when there are at least three, else the last. With
        // minDict 2 that gives index 2 and dictBits 2 << 2 = 8; for the rar4 range 1 to 4 it gives
        // 4.
        dictRange.dictIndex = Math.min(bits - 1, 2);
        dictRange.dictBits = dictRange.minDict << dictRange.dictIndex;

        dictMinSize = dictRange.minDict;
        dictBaseSize = dictRange.dictBits;

        // Uses the same doubling as the count above, so item positions line up with dictIndex and
        // with minDict << index in loadOptions.
        ArrayList<String> dictItems = new ArrayList<>();
        for (size = dictRange.minDict; size <= dictRange.maxDict; size *= 2) {
            dictItems.add(String.format(
                    AppUtils.getStringById(R.string.arcopt_dictionary), size));
        }

        dictSpinner = new ConfigOptionPopup(cont, views.itemDictsizespinner);
        dictSpinner.multiSelect = false;
        dictSpinner.items = dictItems;
        dictSpinner.selectListener = new ConfigAdapter.ItemActionListener() {
            @Override
            public void onItemClicked(String item, int index) {
                // The listener runs before position is updated, so reading dictSpinner.position
                // inside onOptionChanged gives the previous choice.
                if (listener != null) {
                    listener.onOptionChanged();
                }
                dictSpinner.position = index;
                views.tvNameDictsizespinner.setText(item);
                dictSpinner.dismiss();
            }

            @Override
            public void onItemDeleted(String item, int index) {

            }
        };

        // The index is always valid: minDict never exceeds maxDict, so bits is at least 1 and
        // dictIndex is at most bits - 1.
        String dictText = dictItems.get(dictRange.dictIndex);
        dictSpinner.position = dictRange.dictIndex;
        views.tvNameDictsizespinner.setText(dictText);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host Activity is cast to CompressOptionsActivity, so hosting this fragment in
        // another Activity throws ClassCastException. A non-Activity context leaves activity
        // unchanged.
        if (context instanceof Activity) {
            activity = (CompressOptionsActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.advance_option, container, false);
        // Each required view is looked up in a fixed order. The first one not found ends the
        // chain, and its binding field name goes into str for the exception below.
        String str;
        CheckBox checkBox = view.findViewById(R.id.cb_blake2);
        if (checkBox != null) {
            CheckBox checkBox2 = view.findViewById(R.id.cb_delfiles);
            if (checkBox2 != null) {
                CheckBox checkBox3 = view.findViewById(R.id.cb_showtime);
                if (checkBox3 != null) {
                    CheckBox checkBox4 = view.findViewById(R.id.cb_solid);
                    if (checkBox4 != null) {
                        CheckBox checkBox5 = view.findViewById(R.id.cb_testarchived);
                        if (checkBox5 != null) {
                            CheckBox checkBox6 = view.findViewById(R.id.cb_volpause);
                            if (checkBox6 != null) {
                                AppCompatEditText appCompatEditText = view.findViewById(R.id.edit_recvolnum);
                                if (appCompatEditText != null) {
                                    AppCompatEditText appCompatEditText2 = view.findViewById(R.id.edit_volsize);
                                    if (appCompatEditText2 != null) {
                                        AppCompatEditText appCompatEditText3 = view.findViewById(R.id.edt_name_recrecpercent);
                                        if (appCompatEditText3 != null) {
                                            ConstraintLayout constraintLayout = view.findViewById(R.id.item_compressionspinner);
                                            if (constraintLayout != null) {
                                                ConstraintLayout constraintLayout2 = view.findViewById(R.id.item_dictsizespinner);
                                                if (constraintLayout2 != null) {
                                                    ConstraintLayout constraintLayout3 = view.findViewById(R.id.item_recrecpercent);
                                                    if (constraintLayout3 != null) {
                                                        LinearLayout linearLayout = view.findViewById(R.id.item_recvolnum);
                                                        if (linearLayout != null) {
                                                            LinearLayout linearLayout2 = view.findViewById(R.id.item_volsize);
                                                            if (linearLayout2 != null) {
                                                                ConstraintLayout constraintLayout4 = view.findViewById(R.id.item_voltype);
                                                                if (constraintLayout4 != null) {
                                                                    AppCompatImageView appCompatImageView = view.findViewById(R.id.iv_compressionspinner);
                                                                    if (appCompatImageView != null) {
                                                                        AppCompatImageView appCompatImageView2 = view.findViewById(R.id.iv_dictsizespinner);
                                                                        if (appCompatImageView2 != null) {
                                                                            AppCompatImageView appCompatImageView3 = view.findViewById(R.id.iv_voltype);
                                                                            if (appCompatImageView3 != null) {
                                                                                LinearLayout linearLayout3 = view.findViewById(R.id.ll_volume_size_group);
                                                                                if (linearLayout3 != null) {
                                                                                    ScrollView scrollView = view.findViewById(R.id.scroll_id);
                                                                                    if (scrollView != null) {
                                                                                        TextView textView = view.findViewById(R.id.tv_name_compressionspinner);
                                                                                        if (textView != null) {
                                                                                            TextView textView2 = view.findViewById(R.id.tv_name_dictsizespinner);
                                                                                            if (textView2 != null) {
                                                                                                TextView textView3 = view.findViewById(R.id.tv_name_voltype);
                                                                                                if (textView3 != null) {
                                                                                                    TextView textView4 = view.findViewById(R.id.tv_title_compressionspinner);
                                                                                                    if (textView4 != null) {
                                                                                                        TextView textView5 = view.findViewById(R.id.tv_title_dictsizespinner);
                                                                                                        if (textView5 != null) {
                                                                                                            TextView textView6 = view.findViewById(R.id.tv_title_recrecpercent);
                                                                                                            if (textView6 != null) {
                                                                                                                TextView textView7 = view.findViewById(R.id.tv_title_voltype);
                                                                                                                if (textView7 != null) {
                                                                                                                    // Every lookup succeeded, so binding finds all its
                                                                                                                    // views. views is assigned only on this path.
                                                                                                                    this.views = AdvanceOptionBinding.bind(view);
                                                                                                                    return this.views.getRoot();
                                                                                                                }
                                                                                                                str = "tvTitleVoltype";
                                                                                                            } else {
                                                                                                                str = "tvTitleRecrecpercent";
                                                                                                            }
                                                                                                        } else {
                                                                                                            str = "tvTitleDictsizespinner";
                                                                                                        }
                                                                                                    } else {
                                                                                                        str = "tvTitleCompressionspinner";
                                                                                                    }
                                                                                                } else {
                                                                                                    str = "tvNameVoltype";
                                                                                                }
                                                                                            } else {
                                                                                                str = "tvNameDictsizespinner";
                                                                                            }
                                                                                        } else {
                                                                                            str = "tvNameCompressionspinner";
                                                                                        }
                                                                                    } else {
                                                                                        str = "scrollId";
                                                                                    }
                                                                                } else {
                                                                                    str = "llVolumeSizeGroup";
                                                                                }
                                                                            } else {
                                                                                str = "ivVoltype";
                                                                            }
                                                                        } else {
                                                                            str = "ivDictsizespinner";
                                                                        }
                                                                    } else {
                                                                        str = "ivCompressionspinner";
                                                                    }
                                                                } else {
                                                                    str = "itemVoltype";
                                                                }
                                                            } else {
                                                                str = "itemVolsize";
                                                            }
                                                        } else {
                                                            str = "itemRecvolnum";
                                                        }
                                                    } else {
                                                        str = "itemRecrecpercent";
                                                    }
                                                } else {
                                                    str = "itemDictsizespinner";
                                                }
                                            } else {
                                                str = "itemCompressionspinner";
                                            }
                                        } else {
                                            str = "edtNameRecrecpercent";
                                        }
                                    } else {
                                        str = "editVolsize";
                                    }
                                } else {
                                    str = "editRecvolnum";
                                }
                            } else {
                                str = "cbVolpause";
                            }
                        } else {
                            str = "cbTestarchived";
                        }
                    } else {
                        str = "cbSolid";
                    }
                } else {
                    str = "cbShowtime";
                }
            } else {
                str = "cbDelfiles";
            }
        } else {
            str = "cbBlake2";
        }

        // Reached only when a lookup returned null. No partial view is returned; the fragment
        // fails with the absent view's name.
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order sets the index meaning used by compMethod in loadOptions: 0 is store and 5 is
        // best.
        ArrayList<String> compressionItems = new ArrayList<>();
        compressionItems.add(AppUtils.getStringById(R.string.comp_store));
        compressionItems.add(AppUtils.getStringById(R.string.comp_fastest));
        compressionItems.add(AppUtils.getStringById(R.string.comp_fast));
        compressionItems.add(AppUtils.getStringById(R.string.comp_normal));
        compressionItems.add(AppUtils.getStringById(R.string.comp_good));
        compressionItems.add(AppUtils.getStringById(R.string.comp_best));


        compressionSpinner = new ConfigOptionPopup(activity, views.itemCompressionspinner);
        compressionSpinner.multiSelect = false;
        compressionSpinner.items = compressionItems;
        compressionSpinner.selectListener = new ConfigAdapter.ItemActionListener() {
            @Override
            public void onItemClicked(String item, int index) {
                if (listener != null) {
                    listener.onOptionChanged();
                }
                compressionSpinner.position = index;
                views.tvNameCompressionspinner.setText(item);
                compressionSpinner.dismiss();

            }

            @Override
            public void onItemDeleted(String item, int index) {

            }
        };
        // Normal is shown only until loadOptions, a few lines below, applies the profile's
        // compMethod.
        compressionSpinner.position = 3;
        views.tvNameCompressionspinner.setText(compressionSpinner.getItem());

        // Positions 0 to 3 match how many times loadOptions divides volSize by 1024, so picking
        // the unit changes how the entered number is scaled.
        ArrayList<String> unitItems = new ArrayList<>();
        unitItems.add(AppUtils.getStringById(R.string.b));
        unitItems.add(AppUtils.getStringById(R.string.kb));
        unitItems.add(AppUtils.getStringById(R.string.mb));
        unitItems.add(AppUtils.getStringById(R.string.gb));

        unitSpinner = new ConfigOptionPopup(activity, views.itemVoltype);
        unitSpinner.multiSelect = false;
        unitSpinner.items = unitItems;
        // MB stays selected when the profile has no positive volume size, because loadOptions then
        // leaves the unit alone.
        unitSpinner.position = 2;
        unitSpinner.selectListener = new ConfigAdapter.ItemActionListener() {
            @Override
            public void onItemClicked(String item, int index) {
                if (listener != null)
                    listener.onOptionChanged();
                unitSpinner.position = index;
                views.tvNameVoltype.setText(item);
                unitSpinner.dismiss();
            }

            @Override
            public void onItemDeleted(String item, int index) {

            }
        };
        views.tvNameVoltype.setText(unitSpinner.getItem());
        // Must follow the popup setup above, since loadOptions sets the compression and unit popup
        // positions and reads their items.
        loadOptions(activity, activity.profile);

        // Runs after loadOptions so that format rules override loaded flags; for example, solid is
        // cleared when arcFormat is not 0.
        updateFormatControls(activity);
        {
            // locked affects only this box. updateFormatControls sets its checked state but never
            // its enabled state or alpha.
            views.cbDelfiles.setEnabled(!locked);
            views.cbDelfiles.setAlpha(locked ? 0.5f : 1.f);
        }

        views.itemVoltype.setOnClickListener(v -> {
            if (unitSpinner != null) {
                unitSpinner.show();
            }
        });

        views.itemDictsizespinner.setOnClickListener(v -> {
            if (dictSpinner != null) {
                dictSpinner.show();
            }
        });
        views.itemCompressionspinner.setOnClickListener(v -> {
            if (compressionSpinner != null) {
                compressionSpinner.show();
            }
        });

        // A click listener rather than a checked-change listener, so setChecked in loadOptions and
        // updateFormatControls neither notifies nor re-enables the recovery-volume field.
        // updateFormatControls sets that field's enabled state itself.
        views.cbVolpause.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOptionChanged();

            }
            boolean enable = views.cbVolpause.isChecked();
            views.editRecvolnum.setEnabled(enable);
            views.editRecvolnum.setAlpha(enable ? 1f : 0.5f);
        });

        // These listeners are attached after loadOptions and updateFormatControls have run, so the
        // first fill sends no notification. A later updateFormatControls call that changes one of
        // these checked states does notify.
        CheckBox[] checks = new CheckBox[]{
                views.cbTestarchived,
                views.cbBlake2,
                views.cbShowtime,
                views.cbDelfiles,
                views.cbSolid

        };

        for (CheckBox check : checks) {
            try {
                check.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (listener != null) {
                        listener.onOptionChanged();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Enables the format-dependent controls only when profile.arcFormat is 0 and dims them
     * otherwise. BLAKE2 also needs rar4 to be false. It returns without effect before the view is
     * bound, and it prints and swallows any exception. It ends by rebuilding the dictionary list.
     */
    public void updateFormatControls(CompressOptionsActivity cont) {
        try {


            if (views == null) {
                return;
            }
            ArchivingOptions prof = cont.profile;
            // formatZero keeps the format-only result because enable is narrowed by rar4 below,
            // while volume pause and solid ignore rar4.
            boolean formatZero = prof.arcFormat == 0;
            boolean enable = formatZero;
            View[] ctrls = new View[]{
                    views.itemDictsizespinner,
                    views.itemRecrecpercent,
                    views.itemVolsize,
                    views.cbVolpause,
                    views.itemRecvolnum,
                    views.cbSolid,
                    views.itemVoltype,
                    views.llVolumeSizeGroup,
                    views.edtNameRecrecpercent,
                    views.editVolsize

            };
            for (View view : ctrls) {
                if (view != null) {
                    view.setEnabled(enable);
                    view.setAlpha(enable ? 1f : 0.5f);


                }
            }


            // FLAGS
            boolean rar4 = prof.rar4;
            enable = enable & !rar4;

            // The box shows prof.blake2 only while it is enabled; the profile value itself is not
            // changed here.
            views.cbBlake2.setChecked(prof.blake2 && enable);
            views.cbBlake2.setEnabled(enable);
            views.cbBlake2.setAlpha(enable ? 1f : 0.5f);


            views.cbVolpause.setChecked(prof.volPause && formatZero);
            // The field's enabled state is set here because setChecked on cbVolpause does not
            // reach its click listener.
            views.editRecvolnum.setEnabled(views.cbVolpause.isEnabled() && views.cbVolpause.isChecked());
            views.cbTestarchived.setChecked(prof.testArchived);
            views.cbShowtime.setChecked(prof.showTime);
            views.cbDelfiles.setChecked(prof.delFiles);
            views.cbSolid.setChecked(prof.solid && formatZero);

            // Last, because rar4 changes the largest dictionary offered. The shown size is kept
            // when the rebuilt list still offers it.
            String dictSel = dictSpinner == null ? null : dictSpinner.getItem();
            initDictRange(cont);
            // A previous size the rebuilt list lacks, such as 64 after switching to rar4 where the
            // list stops at 4, leaves the new default selected instead.
            if (dictSel != null && dictSpinner.items.contains(dictSel)) {
                dictSpinner.position = dictSpinner.items.indexOf(dictSel);
                views.tvNameDictsizespinner.setText(dictSel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    /**
     * Copies an ArchivingOptions into the controls. compressionSpinner and unitSpinner must
     * already exist and views must be bound. It rebuilds the dictionary list first so the size
     * match below uses the current range.
     */
    @SuppressLint("SetTextI18n")
    public void loadOptions(CompressOptionsActivity cont, ArchivingOptions options) {
        String str;
        // compMethod is used directly as a list index from 0 to 5.
        compressionSpinner.position = options.compMethod;
        views.tvNameCompressionspinner.setText(compressionSpinner.getItem());

        initDictRange(cont);


        List<String> adapter = dictSpinner.items;
        int unitIndex = 0;

        int len = adapter == null ? 0 : adapter.size();

        for (int index = 0; index < len; index++) {

            try {

                // dictSize is matched in bytes: with minDict 2, index 3 matches 16 * 1024 * 1024.
                // With no match, the default chosen by initDictRange stays. options.dictRange is
                // the range just rebuilt only when options is cont.profile.
                if (options.dictSize == (options.dictRange.minDict << index) * 1024 * 1024) {
                    str = adapter.get(index);
                    dictSpinner.position = index;
                    views.tvNameDictsizespinner.setText(str);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Zero or negative means no recovery record and shows an empty field.
        int i = options.recoverySize;
        if (i <= 0) {
            views.edtNameRecrecpercent.setText("");
        } else views.edtNameRecrecpercent.setText(Integer.toString(i));

        long l = options.volSize;
        if (l <= 0) {
            views.editVolsize.setText("");


        } else {
            // Reduces the value to the largest unit that divides it exactly, up to GB. 5242880
            // becomes 5 with MB; 1536 stays 1536 with B because 1536 % 1024 is 512.
            while (l % 1024L == 0L && unitIndex < 3) {
                l /= 1024L;
                unitIndex++;
            }
            views.editVolsize.setText("");
            views.editVolsize.append(String.valueOf(l));
            unitSpinner.position = unitIndex;
            views.tvNameVoltype.setText(unitSpinner.getItem());
        }
        views.cbVolpause.setChecked(options.volPause);
        i = options.recVolNum;
        // Zero or negative shows an empty field.
        if (i <= 0) {
            views.editRecvolnum.setText("");
            return;
        }

        views.editRecvolnum.setText(Integer.toString(i));
    }

}
