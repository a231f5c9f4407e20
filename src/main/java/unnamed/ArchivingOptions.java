/*
 * Holds the settings for one archiving run as public mutable fields with defaults. Clean wipes the
 * password characters in place. toString renders every field except dictRange.
 */
package unnamed;

import java.util.Arrays;

public class ArchivingOptions{
    public AdvanceOptionsFragment.DictRange dictRange = new AdvanceOptionsFragment.DictRange();
    public String profileName = "No_fill";
    public int arcFormat = 0;

    public boolean rar4 = false;
    public boolean delFiles = false;
    public boolean solid = false;
    public int compMethod = 3;
    public int dictSize = 0;
    public int recoverySize = 0;
    public long volSize = 0;
    public boolean volPause = false;
    public int recVolNum = 0;
    public boolean testArchived = false;
    public boolean separateArc = false;
    public boolean blake2 = false;
    public boolean showTime = false;
    public boolean genArcName = false;
    public String arcNameMask = "yyyymmddhhmmss";
    public String pswCode;
    /**
     * Kept as a char array so Clean can overwrite the characters in place; it may stay null.
     */
    public char[] pswResult;
    public String arcName;
    /**
     * Fills every slot of pswResult with '\0' and does nothing when it is null. The reference
     * stays set, so later readers see a zero-filled array of the same length.
     */
    public void Clean() {
        if (pswResult != null) {
            Arrays.fill(pswResult, '\0');
        }
    }



    @Override
    public String toString() {
        // Null strings print as "null". pswResult is printed element by element through
        // Arrays.toString, or as "null" when unset.
        return "ArchivingOptions{" +
                "profileName='" + profileName + '\'' +
                ", arcFormat=" + arcFormat +
                ", arcNameMask='" + arcNameMask + '\'' +
                ", blake2=" + blake2 +
                ", compMethod=" + compMethod +
                ", delFiles=" + delFiles +
                ", dictSize=" + dictSize +

                ", genArcName=" + genArcName +
                ", rar4=" + rar4 +
                ", recVolNum=" + recVolNum +
                ", recoverySize=" + recoverySize +
                ", separateArc=" + separateArc +
                ", showTime=" + showTime +
                ", solid=" + solid +
                ", testArchived=" + testArchived +
                ", volPause=" + volPause +
                ", volSize=" + volSize +
                ", pswCode='" + pswCode + '\'' +
                ", pswResult=" + Arrays.toString(pswResult) +
                ", arcName='" + arcName + '\'' +
                '}';
    }
}
