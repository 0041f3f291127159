/*
 * A single-method listener that receives the entered search text.
 */
package com.meltatia.user.interfaces;

/*
 * 搜索结果
 * */
public interface SearchNotificationInterfaces {
    void searchNotification(String searchText);
}
