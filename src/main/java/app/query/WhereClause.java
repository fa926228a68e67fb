/*
 * Writes the WHERE clause of a query: either the plain conditions in list order or, only when
 * there are none, one EXISTS or NOT EXISTS subquery in parentheses.
 */
package app.query;

import io.requery.sql.Keyword;
import io.requery.sql.QueryBuilder;

import io.requery.query.element.ExistsElement;
import io.requery.query.element.QueryElement;
import io.requery.query.element.QueryWrapper;
import io.requery.query.element.WhereConditionElement;
import io.requery.sql.gen.Generator;
import io.requery.sql.gen.Output;

class WhereClause implements Generator<QueryElement<?>> {
    @Override
    public void write(Output builder, QueryElement<?> where) {
        QueryBuilder writer = builder.builder();

        // an exists or not-exists subquery condition, if any
        ExistsElement<?> whereExists = where.getWhereExistsElement();

        // A null list and an empty list produce no WHERE keyword unless an exists condition is set.
        if (where.getWhereElements() != null && where.getWhereElements().size() > 0) {
            writer.keyword(Keyword.WHERE);
            // appendConditional gets each predicate in list order; no separator is written here.
            for (WhereConditionElement<?> predicate : where.getWhereElements()) {
                builder.appendConditional(predicate);
            }
        } else if (whereExists != null) {
            writer.keyword(Keyword.WHERE);
            if (whereExists.isNotExists()) {
                writer.keyword(Keyword.NOT);
            }
            writer.keyword(Keyword.EXISTS);
            writer.openParenthesis();
            builder.appendQuery((QueryWrapper) whereExists.getQuery());
            writer.closeParenthesis().space();
        }
    }
}
