package app.query;

import io.requery.sql.Keyword;
import io.requery.sql.QueryBuilder;

import java.util.Map;

import orm.query.Operator;
import orm.query.TypedExpression;

/**
 * Writes the SET part of an UPDATE from column-to-value pairs. No WHERE clause is added here.
 */
class UpdateQuery implements QueryGenerator<Map<TypedExpression<?>, Object>> {
    @Override
    public void write(QueryOutput builder,
                                   Map<TypedExpression<?>, Object> attributeMap) {
        int index = 0;

        QueryBuilder writer = builder.builder();

        writer.keyword(Keyword.UPDATE);

        builder.appendTables();

        writer.keyword(Keyword.SET);

        // Columns come out in the map's iteration order. An empty map leaves nothing after SET.
        for(Map.Entry<TypedExpression<?>, Object> entry : attributeMap.entrySet()) {
            if(index > 0) {
                writer.b(",");
            }

            builder.appendColumn(entry.getKey());

            builder.appendOperator(Operator.EQUAL);

            builder.appendConditionValue(entry.getKey(), entry.getValue());
            index++;
        }
    }
}
