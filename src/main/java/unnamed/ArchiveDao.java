/*
 * Declares the database calls for history rows and archiving profiles; the two RX inserts return a
 * Completable, while every other method returns or changes data directly when called.
 */
package unnamed;

import java.util.List;

import io.reactivex.Completable;

/**
 * The Room DAO of AppDatabase: history rows and the archive_opt profiles. ArchiveDao_Impl holds
 * the SQL.
 */
public interface ArchiveDao {
    /**
     * No row is written until the returned Completable is subscribed; the list overload below
     * works the same way for many rows.
     */
    Completable insertEntityRX(HistoryEntry entity);

    Completable insertEntityRX(List<HistoryEntry> entities);

    void insertProfile(ArchivingOptions profile);

    void updateProfile(ArchivingOptions profile);

    List<HistoryEntry> getEntyties(int... profileType);

    List<HistoryEntry> getEntyties(String name);

    ArchivingOptions getProfileByName(String name);

    List<ArchivingOptions> getAllArcProfile();

    List<String> getAllArchiveName();

    void delete(List<HistoryEntry> entities);

    void deleteProfileByName(String profileName);

    void updateEntity(String targetPath, String newName);
}
