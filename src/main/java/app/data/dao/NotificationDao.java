/*
 * Declares inserting a single Notification and observing all stored notifications as LiveData.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import app.data.entity.Notification;

import java.util.List;

public abstract class NotificationDao {

    public abstract void insert(Notification notification);

    public abstract LiveData<List<Notification>> getAll();
}
