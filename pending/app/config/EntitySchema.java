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
import io.requery.meta.EntityModelBuilder;

import solutions.dynamox.predict.log.LogMeasurementEntity;
import solutions.dynamox.predict.log.SpotLog;
import solutions.dynamox.predict.spectral.Spectral;
import solutions.dynamox.predict.spectral.SpectralMeasurement2;
import solutions.dynamox.predict.spot.SpotEntity;

/**
 * Registers every persisted entity type in one model named "default".
 */
public class EntitySchema {
    /**
     * A type left out of this list is not part of the built model.
     */
    public static final EntityModel schema = new EntityModelBuilder("default")
            .addType(Spectral.type)
            .addType(SpotAnswer.TYPE)
            .addType(Route.entityType)
            .addType(WorkspaceEntity.WORKSPACE_TYPE)
            .addType(SchedulerSpectralSettingsEntity.schedulerType)
            .addType(LogMeasurementEntity.entityType)
            .addType(ContextEntity.CONTEXT_META)
            .addType(MachineEntity2.machineType)
            .addType(SpotLog.entityType)
            .addType(SyncRecord.META)
            .addType(RouteWorkspace2.entityType)
            .addType(SpotEntity.entityType)
            .addType(AssetEntity.$TYPE)
            .addType(OkAnswer.TYPE)
            .addType(Question.ENTITY_TYPE)
            .addType(AlternativeEntity.$TYPE)
            .addType(SpectralMeasurement2.TYPE)
            .addType(Role.ROLE)
            .addType(RouteJustification.TYPE)
            .addType(Answer.answerType)
            .build();
}
