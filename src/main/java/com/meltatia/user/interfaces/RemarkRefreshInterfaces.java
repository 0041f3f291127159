/*
 * A single-method listener that is told to refresh after a remark is added; being Serializable, it
 * can travel as an Intent extra.
 */
package com.meltatia.user.interfaces;

import java.io.Serializable;

/*
 * 添加评价刷新监听
 *
 * */
public interface RemarkRefreshInterfaces extends Serializable {
    void refreshNotification();
}
