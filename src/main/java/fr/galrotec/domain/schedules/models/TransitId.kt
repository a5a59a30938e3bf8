package fr.galrotec.domain.schedules.models
