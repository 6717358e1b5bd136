/*
 * Stores allowed promotion types mapped from DTOs and answers whether a given PromoType is
 * allowed. The check counts the stored rows whose name equals the type's name and maps that count
 * to a Boolean through Transformations.map, so the LiveData answer follows the count. Saving runs
 * the mapping and insert on the io scheduler and returns at once. One shared instance holds the
 * database from the first call.
 */
package app.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.mapper.AllowedPromotionMapper;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.AllowedPromotionTypeDTO;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.constant.PromoType;

import io.reactivex.Observable;

/** Cache helper class for promotion type */
public class PromotionTypeCache {
    private static PromotionTypeCache instance;
    private final AppDatabase database;

    private PromotionTypeCache(AppDatabase database) {
        this.database = database;
    }

    /**
     * The first database is kept; the inner null check prevents two instances.
     */
    public static PromotionTypeCache getInstance(AppDatabase database) {
        if (instance == null) {
            synchronized (PromotionTypeCache.class) {
                if (instance == null) {
                    instance = new PromotionTypeCache(database);
                }
            }
        }
        return instance;
    }

    public LiveData<Boolean> isPromotionAllowed(PromoType type) {
        // Example: a count of 2 maps to true and a count of 0 maps to false, so any stored row
        // with the type's name allows it.
        return Transformations.map(
                this.database.allowedPromotionTypeDao().countByName(type.getName()),
                PromotionTypeCache::toBoolean);
    }

    @SuppressLint("CheckResult")
    public void savePromotionTypes(List<AllowedPromotionTypeDTO> types) {
        // The list is passed unchecked and the subscription is dropped, so errors do not reach the
        // caller.
        Observable.just(this.database)
                .subscribeOn(Schedulers.io())
                .subscribe(db -> insertPromotionTypes(types, db));
    }

    private static void insertPromotionTypes(List<AllowedPromotionTypeDTO> types, AppDatabase db) {
        db.allowedPromotionTypeDao().insertAll(AllowedPromotionMapper.toModelList(types));
    }

    private static Boolean toBoolean(Integer count) {
        return count > 0;
    }
}
