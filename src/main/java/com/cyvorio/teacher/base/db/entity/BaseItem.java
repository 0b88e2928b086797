/*
 * Empty abstract base class shared by entities such as Task and UserItem.
 */
package com.cyvorio.teacher.base.db.entity;

public abstract class BaseItem {

    public BaseItem() {
        super();
    }

}
