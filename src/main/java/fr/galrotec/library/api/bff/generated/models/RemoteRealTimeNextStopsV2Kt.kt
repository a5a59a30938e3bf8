package fr.galrotec.library.api.bff.generated.models
