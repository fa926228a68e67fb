/*
 * Defines the static entity model named default, which combines the type constants of entities
 * from the answer, context, machine, roles, spectral, sync, workspace, log and spot packages.
 */
package app.config;

import app.answer.AlternativeEntity;
import app.answer.Answer;
import app.answer.AssetEntity;
import app.answer.OkAnswer;
import app.answer.Question;
import app.answer.Route;
import app.answer.RouteJustification;
import app.answer.RouteWorkspace2;
import app.answer.SpotAnswer;
import app.context.ContextEntity;
import app.machine.MachineEntity2;
import app.roles.Role;
import app.spectral.SchedulerSpectralSettingsEntity;
import app.sync2.SyncRecord;
import app.workspace.WorkspaceEntity;

import io.requery.meta.EntityModel;

import orm.meta.TypeBuilder;

import solutions.dynamox.predict.log.LogMeasurementEntity;
import solutions.dynamox.predict.log.SpotLog;
import solutions.dynamox.predict.spectral.Spectral;
import solutions.dynamox.predict.spectral.SpectralMeasurement2;
import solutions.dynamox.predict.spot.SpotEntity;

public class EntitySchema {
    /**
     * The chain adds 20 type constants, one per entity class. build runs once, when EntitySchema
     * is first loaded, because schema is a static final field. The repositories in app.assessment
     * query Route, RouteWorkspace2 and AlternativeEntity, and all three appear in this list.
     */
    public static final EntityModel schema = new TypeBuilder("default")
            .addAttribute(Spectral.type)
            .addAttribute(SpotAnswer.TYPE)
            .addAttribute(Route.entityType)
            .addAttribute(WorkspaceEntity.WORKSPACE_TYPE)
            .addAttribute(SchedulerSpectralSettingsEntity.schedulerType)
            .addAttribute(LogMeasurementEntity.entityType)
            .addAttribute(ContextEntity.CONTEXT_META)
            .addAttribute(MachineEntity2.machineType)
            .addAttribute(SpotLog.TYPE)
            .addAttribute(SyncRecord.META)
            .addAttribute(RouteWorkspace2.entityType)
            .addAttribute(SpotEntity.entityType)
            .addAttribute(AssetEntity.entityType)
            .addAttribute(OkAnswer.TYPE)
            .addAttribute(Question.ENTITY_TYPE)
            .addAttribute(AlternativeEntity.entityType)
            .addAttribute(SpectralMeasurement2.TYPE)
            .addAttribute(Role.ROLE)
            .addAttribute(RouteJustification.TYPE)
            .addAttribute(Answer.answerType)
            .build();
}
