// Stand-in for LitePal (org.litepal), not served by the registry: a small ORM over android.database.sqlite.
package org.litepal;

import org.litepal.crud.Orm;
import org.litepal.crud.async.FindExecutor;
import org.litepal.crud.async.FindMultiExecutor;

import java.util.List;

/**
 * A query built by chaining select, where, order, limit and offset, run by find, findFirst,
 * findLast or count. where takes the SQL condition followed by its ? arguments.
 */
public class FluentQuery {
    private String[] columns;
    private String[] conditions;
    private String order;
    private String limit;
    private String offset;

    public FluentQuery select(String... columns) {
        this.columns = columns;
        return this;
    }

    public FluentQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public FluentQuery order(String column) {
        this.order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        this.limit = String.valueOf(value);
        return this;
    }

    public FluentQuery offset(int value) {
        this.offset = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, false);
    }

    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        // Here an offset with no limit reads every remaining row (LIMIT -1); LitePal instead
        // treats the missing limit as 0 and returns no rows.
        String range = offset == null ? limit : (limit == null ? "-1" : limit) + " OFFSET " + offset;
        return Orm.query(modelClass, columns, conditions, order, range, isEager);
    }

    public <T> T findFirst(Class<T> modelClass) {
        return findFirst(modelClass, false);
    }

    public <T> T findFirst(Class<T> modelClass, boolean isEager) {
        List<T> list = Orm.query(modelClass, columns, conditions, order, offset == null ? "1" : "1 OFFSET " + offset, isEager);
        return list.isEmpty() ? null : list.get(0);
    }

    public <T> T findLast(Class<T> modelClass) {
        List<T> list = order == null
                ? Orm.query(modelClass, columns, conditions, "id DESC", "1", false)
                : find(modelClass, false);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public int count(Class<?> modelClass) {
        return Orm.count(modelClass, conditions);
    }

    public <T> FindMultiExecutor findAsync(Class<T> modelClass) {
        return findAsync(modelClass, false);
    }

    public <T> FindMultiExecutor findAsync(Class<T> modelClass, boolean isEager) {
        return new FindMultiExecutor(() -> find(modelClass, isEager));
    }

    public <T> FindExecutor findFirstAsync(Class<T> modelClass) {
        return findFirstAsync(modelClass, false);
    }

    public <T> FindExecutor findFirstAsync(Class<T> modelClass, boolean isEager) {
        return new FindExecutor(() -> findFirst(modelClass, isEager));
    }
}
