/*
 * Generates a MERGE statement from a map of attributes to values: a row whose key matches is
 * updated, and otherwise a row is inserted. write takes the table from the first attribute key,
 * and appendSourceValues turns the map into a one-row source aliased val, with every value bound
 * as a parameter. The ON clause, the update branch and the insert branch follow in that order.
 * Every part iterates the same keySet, so columns, placeholders and parameters line up.
 */
package app.query;

import io.requery.sql.Keyword;
import io.requery.sql.QueryBuilder;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import io.requery.meta.Attribute;
import io.requery.meta.Type;
import io.requery.query.Expression;
import io.requery.query.ExpressionType;
import io.requery.sql.gen.Generator;
import io.requery.sql.gen.Output;

public class MergeQuery implements Generator<Map<Expression<?>, Object>> {


    /**
     * Example: a map of id to 5 and name to x gives roughly (VALUES (?, ?)) AS val(id, name),
     * binding 5 and then x.
     */
    protected void appendSourceValues(final Output builder, Map<Expression<?>, Object> map) {
        builder.builder().openParenthesis().keyword(Keyword.VALUES)
                .openParenthesis()
                .commaSeparated(map.keySet(), new QueryBuilder.Appender<Expression>() {
                    @Override
                    public void append(QueryBuilder writer, Expression value) {
                        writer.append("?");
                        builder.parameters().add(value, map.get(value));
                    }
                })
                .closeParenthesis().closeParenthesis()
                .space().keyword(Keyword.AS)
                .append("val")
                .openParenthesis()
                .commaSeparatedExpressions(map.keySet())
                .closeParenthesis()
                .space();
    }

    @Override
    public void write(final Output builder,
                                   Map<Expression<?>, Object> attributeMap) {
        QueryBuilder writer = builder.builder();

        Type entityType = null;
        // Only the first attribute's declaring type is read, and it names the table for the whole
        // statement.
        for(Expression expression : attributeMap.keySet()) {
            if(expression.getExpressionType() == ExpressionType.ATTRIBUTE) {
                entityType = ((Attribute)expression).getDeclaringType();
                break;
            }
        }

        if(entityType == null) {
            // A map with no attribute keys has no table to merge into.
            throw new IllegalStateException();
        }

        int index = 0;
        writer.keyword(Keyword.MERGE)
                .keyword(Keyword.INTO)
                .tableName(entityType.getName())
                .keyword(Keyword.USING);

        appendSourceValues(builder, attributeMap);

        writer.keyword(Keyword.ON)
                .openParenthesis();

        Set<Attribute<?, ?>> attributes = entityType.getKeyAttributes();

        // A type without key attributes matches on every one of its attributes.
        if(attributes.isEmpty()) {
            attributes = entityType.getAttributes();
        }

        // Conditions are joined with AND; keys id and code give roughly T.id = val.id AND T.code =
        // val.code.
        for(Attribute<?, ?> attribute : attributes) {
            if(index > 0) {
                writer.keyword(Keyword.AND);
            }
            writer.aliasAttribute(entityType.getName(), attribute);
            writer.append(" = ");
            writer.aliasAttribute("val", attribute);

            index++;
        }

        writer.closeParenthesis().space();

        // Key attributes are matched on, not overwritten. A LinkedHashSet keeps the map's
        // order.
        Set<Attribute<?, ?>> updateAttributes = new LinkedHashSet<>();

        // Expressions that are not attributes are left out of the update list.
        for(Expression<?> expression : attributeMap.keySet()) {
            if(expression.getExpressionType() == ExpressionType.ATTRIBUTE) {
                Attribute<?, ?> attribute = (Attribute<?, ?>) expression;

                if(!attribute.isKey()) {
                    updateAttributes.add(attribute);
                }
            }
        }

        writer.keyword(Keyword.WHEN, Keyword.MATCHED, Keyword.THEN, Keyword.UPDATE, Keyword.SET)
                .commaSeparated(updateAttributes, new QueryBuilder.Appender<Attribute<?, ?>>() {
                    @Override
                    public void append(QueryBuilder writer, Attribute<?, ?> attribute) {
                        writer.attribute(attribute);
                        // Each pair is written as the column, then = val. followed by the
                        // attribute's name.
                        writer.append(" = val." + attribute.getName());
                    }
                })
                .space();

        // The insert branch writes every key, including the key attributes left out of the update.
        writer.keyword(Keyword.WHEN, Keyword.NOT, Keyword.MATCHED, Keyword.THEN, Keyword.INSERT)
                .openParenthesis()
                .commaSeparatedExpressions(attributeMap.keySet())
                .closeParenthesis().space()
                .keyword(Keyword.VALUES)
                .openParenthesis()
                .commaSeparated(attributeMap.keySet(), new QueryBuilder.Appender<Expression<?>>() {
                    @Override
                    public void append(QueryBuilder writer, Expression<?> value) {
                        // Every map key is cast to Attribute here, so the map must hold only
                        // attributes for this branch.
                        writer.aliasAttribute("val", (Attribute<?, ?>) value);
                    }
                })
                .closeParenthesis();
    }
}
