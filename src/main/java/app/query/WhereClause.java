package app.query;

import io.requery.sql.Keyword;
import io.requery.sql.QueryBuilder;

import io.requery.query.element.QueryElement;
import io.requery.query.element.WhereConditionElement;
import io.requery.sql.gen.Generator;
import io.requery.sql.gen.Output;

class WhereClause implements Generator<QueryElement<?>> {
    @Override
    public void write(Output builder, QueryElement<?> where) {
        QueryBuilder writer = builder.builder();

        // the result is not used here
        where.getWhereExistsElement();

        // A null list and an empty list both produce no WHERE keyword at all.
        if (where.getWhereElements() != null && where.getWhereElements().size() > 0) {
            writer.keyword(Keyword.WHERE);
            for (WhereConditionElement<?> predicate : where.getWhereElements()) {
                builder.appendConditional(predicate);
            }
        }
    }
}
