// Stand-in for TableView (not served here): a small replacement that lays out the corner, header and cell views the app's adapter makes.
package com.evrencoskun.tableview;

/**
 * The table a table adapter is attached to.
 */
public interface ITableView {
}
