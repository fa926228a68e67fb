/*
 * Generates an UPDATE statement: the tables come from the Output, followed by SET with one column
 * = value pair per map entry, in the map's iteration order.
 */
package app.query;

import io.requery.sql.Keyword;
import io.requery.sql.QueryBuilder;

import java.util.Map;

import io.requery.query.Expression;
import io.requery.query.Operator;
import io.requery.sql.gen.Generator;
import io.requery.sql.gen.Output;

class UpdateQuery implements Generator<Map<Expression<?>, Object>> {
    @Override
    public void write(Output builder,
                                   Map<Expression<?>, Object> attributeMap) {
        int index = 0;

        QueryBuilder writer = builder.builder();

        writer.keyword(Keyword.UPDATE);

        builder.appendTables();

        writer.keyword(Keyword.SET);

        for(Map.Entry<Expression<?>, Object> entry : attributeMap.entrySet()) {
            // A comma precedes every pair except the first; an empty map gives UPDATE, the tables
            // and a bare SET.
            if(index > 0) {
                writer.append(",");
            }

            builder.appendColumn(entry.getKey());

            builder.appendOperator(Operator.EQUAL);

            builder.appendConditionValue(entry.getKey(), entry.getValue());
            index++;
        }
    }
}
