package app.query;

import io.requery.sql.Keyword;
import io.requery.sql.QueryBuilder;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import orm.meta.Attribute;
import orm.meta.EntityType;
import orm.query.ExpressionKind;
import orm.query.TypedExpression;

/**
 * Builds a MERGE statement: it updates the row if it exists and inserts it if it does not.
 */
public class MergeQuery implements QueryGenerator<Map<TypedExpression<?>, Object>> {


    /**
     * Emits one "?" per key and binds that key's value. Placeholders and the "val" alias column
     * list both follow the same keySet order, so the map must iterate the same way across both
     * passes.
     */
    protected void appendSourceValues(final QueryOutput builder, Map<TypedExpression<?>, Object> map) {
        builder.builder().p().keyword(Keyword.VALUES)
                .p()
                .commaList(map.keySet(), new QueryBuilder.Appender<TypedExpression>() {
                    @Override
                    public void append(QueryBuilder writer, TypedExpression value) {
                        writer.b("?");
                        builder.parameters().add(value, map.get(value));
                    }
                })
                .h().h()
                .q().keyword(Keyword.AS)
                .b("val")
                .p()
                .n(map.keySet())
                .h()
                .q();
    }

    @Override
    public void write(final QueryOutput builder,
                                   Map<TypedExpression<?>, Object> attributeMap) {
        QueryBuilder writer = builder.builder();

        // The target table is taken from the first key that is an attribute.
        EntityType entityType = null;
        for(TypedExpression expression : attributeMap.keySet()) {
            if(expression.getExpressionType() == ExpressionKind.ATTRIBUTE) {
                entityType = ((Attribute)expression).getEntityType();
                break;
            }
        }

        // Every key is a non-attribute expression, so there is no table to merge into.
        if(entityType == null) {
            throw new IllegalStateException();
        }

        int index = 0;
        writer.keyword(Keyword.MERGE)
                .keyword(Keyword.INTO)
                .r(entityType.getName())
                .keyword(Keyword.USING);

        appendSourceValues(builder, attributeMap);

        writer.keyword(Keyword.ON)
                .p();

        // Rows are matched on the primary keys. If the entity has none, every attribute is
        // compared instead.
        Set<Attribute<?, ?>> attributes = entityType.getPrimaryKeys();

        if(attributes.isEmpty()) {
            attributes = entityType.getAttributes();
        }

        // Two key columns give "T.a = val.a AND T.b = val.b", where T is the entity name.
        for(Attribute<?, ?> attribute : attributes) {
            if(index > 0) {
                writer.keyword(Keyword.AND);
            }
            writer.aliasAttribute(entityType.getName(), attribute);
            writer.b(" = ");
            writer.aliasAttribute("val", attribute);

            index++;
        }

        writer.h().q();

        // Indexed attributes are matched on, not overwritten. A LinkedHashSet keeps the map's
        // order.
        Set<Attribute<?, ?>> updateAttributes = new LinkedHashSet<>();

        for(TypedExpression<?> expression : attributeMap.keySet()) {
            if(expression.getExpressionType() == ExpressionKind.ATTRIBUTE) {
                Attribute<?, ?> attribute = (Attribute<?, ?>) expression;

                if(!attribute.isIndexed()) {
                    updateAttributes.add(attribute);
                }
            }
        }

        writer.keyword(Keyword.WHEN, Keyword.MATCHED, Keyword.THEN, Keyword.UPDATE, Keyword.SET)
                .commaList(updateAttributes, new QueryBuilder.Appender<Attribute<?, ?>>() {
                    @Override
                    public void append(QueryBuilder writer, Attribute<?, ?> attribute) {
                        writer.g(attribute);
                        writer.b(" = val." + attribute.getName());
                    }
                })
                .q();

        // The insert branch writes every key, including the indexed ones left out of the update.
        writer.keyword(Keyword.WHEN, Keyword.NOT, Keyword.MATCHED, Keyword.THEN, Keyword.INSERT)
                .p()
                .n(attributeMap.keySet())
                .h().q()
                .keyword(Keyword.VALUES)
                .p()
                .commaList(attributeMap.keySet(), new QueryBuilder.Appender<TypedExpression<?>>() {
                    @Override
                    public void append(QueryBuilder writer, TypedExpression<?> value) {
                        writer.aliasAttribute("val", (Attribute<?, ?>) value);
                    }
                })
                .h();
    }
}
