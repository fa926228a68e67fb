package app.query;

import io.requery.sql.Keyword;
import io.requery.sql.QueryBuilder;

import orm.query.element.QueryElement;
import orm.query.element.WhereConditionElement;

class WhereClause implements QueryGenerator<QueryElement> {
    @Override
    public void write(QueryOutput builder, QueryElement where) {
        QueryBuilder writer = builder.builder();

        // the result is not used here
        where.getExistsElement();

        // A null list and an empty list both produce no WHERE keyword at all.
        if (where.getWhereElements() != null && where.getWhereElements().size() > 0) {
            writer.keyword(Keyword.WHERE);
            for (WhereConditionElement predicate : where.getWhereElements()) {
                builder.appendConditional(predicate);
            }
        }
    }
}
