// Stand-in for LitePal's org.litepal.crud.DataSupport: the app only extends it (json/AppLogin), calls nothing.
package org.litepal.crud;

public class DataSupport {
}
