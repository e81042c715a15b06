// Stand-in for Jenkins: a column of a list view.
package hudson.views;

public abstract class ListViewColumn {
    public abstract String getColumnCaption();
}
